package com.ellevo.julyonline.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one int under key "a" in the private preference file "name". put and get must agree on
 * both.
 */
public class SharedpreferenceHelper {

    /**
     * commit writes synchronously and blocks the caller until the value is stored.
     */
    public  static void put(Context context, int current){
        SharedPreferences pref = context.getSharedPreferences("name",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("a",current);
        // 千万别忘了commit
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public  static int get(Context context){
        int current=0;
        //使用文件名来获取SharedPreferences实例
        SharedPreferences pref = context.getSharedPreferences("name",Context.MODE_PRIVATE);
        //读取存储的值
        current = pref.getInt("a",0);
        return current;

    }

    /**
     * Stores the search history text under "search_history" in the same file; null removes it.
     */
    public static void putSearchHistory(Context context, String history) {
        SharedPreferences.Editor editor = context.getSharedPreferences("name", Context.MODE_PRIVATE).edit();
        if (history == null) {
            editor.remove("search_history");
        } else {
            editor.putString("search_history", history);
        }
        editor.commit();
    }

    /** The stored search history text, or null when none is stored. */
    public static String getSearchHistory(Context context) {
        return context.getSharedPreferences("name", Context.MODE_PRIVATE).getString("search_history", null);
    }
}
