package com.ellevo.julyonline.common.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellevo.julyonline.App;

/**
 * Reads and writes single values in a named SharedPreferences file. The type of the default
 * value (or of the value put) picks the typed accessor; anything else is stored as its string.
 */
public class SPUtils {

    private static SharedPreferences sp(String fileName) {
        return App.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores value under key in fileName; a null value removes the key. */
    public static void put(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Returns the value under key, or defaultValue when none is stored. */
    public static Object get(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(fileName);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
