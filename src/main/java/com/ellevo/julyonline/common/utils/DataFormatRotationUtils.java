package com.ellevo.julyonline.common.utils;

import com.ellevo.julyonline.App;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Turns the search history list into the one string kept in preferences, and back.
 */
public class DataFormatRotationUtils {

    /** The list as stored text, as it is. */
    public static String ListToString(List<String> list) {
        return App.getGson().toJson(list == null ? new ArrayList<String>() : list);
    }

    /** The list as stored text, each word once (its first place kept). */
    public static String searchListToString(List<String> list) {
        return ListToString(list == null ? null : new ArrayList<>(new LinkedHashSet<>(list)));
    }

    /** The stored text back as a list; empty for empty or unreadable text. */
    public static List<String> searchStringToList(String text) {
        try {
            List<String> list = App.getGson().fromJson(text, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<String>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
