package com.ellevo.julyonline.common.utils;

import android.support.annotation.StringRes;

import com.ellevo.julyonline.App;

/**
 * Reads resources through the application context.
 */
public class ResUtils {
    public static String getString(@StringRes int resId) {
        return App.getContext().getString(resId);
    }
}
