package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread count on the launcher icon, through the badge broadcast that launchers
 * listen for.
 */
public class BadgeNumberUtils {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sets the icon's badge to num, or clears it when isShow is false or num is 0.
     * fromServer tells whether the count came from the server's badge request (true) or from a
     * push (false); both carry the full count.
     */
    public static void addNumShortCut(Context context, boolean isShow, int num, boolean fromServer) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", isShow ? Math.max(0, num) : 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
