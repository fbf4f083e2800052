package com.ellevo.julyonline;

/**
 * Build-wide switches of the app.
 */
public class AppHelper {
    /** Leak watching is on only when the system property julyonline.leakcanary is "true". */
    public static boolean isLeakCanary() {
        return Boolean.getBoolean("julyonline.leakcanary");
    }
}
