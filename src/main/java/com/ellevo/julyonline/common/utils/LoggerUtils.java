/*
 * Writes debug and error lines to the Android log under one tag; String.valueOf turns a null
 * message into the text "null".
 */
package com.ellevo.julyonline.common.utils;

import android.util.Log;

/**
 * Logging under the app's tag.
 */
public class LoggerUtils {
    private static final String TAG = "julyonline";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
