/*
 * Maps the active network to one of three constants and opens this app's page in the system
 * settings. The no-argument getNetWorkType fetches the ConnectivityManager through the application
 * context and passes it to the other overload.
 */
package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.ellevo.julyonline.App;

/**
 * Network type and system settings.
 */
public class SystemUtils {
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE = 4;
    public static final int NETWORK_NONE = 5;

    /** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE for the active network. */
    public static int getNetWorkType(ConnectivityManager manager) {
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null manager, no active network, and a network that is not connected all give
        // NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only the mobile type gives NETWORK_MOBILE; any other connected type, Ethernet for one,
        // counts as NETWORK_WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    public static int getNetWorkType() {
        return getNetWorkType((ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Opens this app's page in the system settings. */
    public static void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The flag lets a non-Activity context start the settings activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
