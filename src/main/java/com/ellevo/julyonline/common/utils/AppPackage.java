/*
 * Reads package data through PackageManager: info looks up this app's own PackageInfo and returns
 * null when the lookup fails, and the version getters turn that null into 0 or an empty name;
 * isAppInstalled reports whether a lookup by the given package name succeeds.
 */
package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about installed packages: this app's version, whether another app is installed.
 */
public class AppPackage {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        // An empty string stands both for a failed lookup and for a package without a version
        // name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
