package com.ellevo.julyonline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Connectivity changes, registered by the players: posts an Event whose code is the network type
 * of SystemUtils.getNetWorkType (3 wifi, 4 mobile, 5 none); the players and the download list
 * react to 4 and 5.
 */
public class NetworkInfoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().post(new Event(SystemUtils.getNetWorkType(manager)));
    }
}
