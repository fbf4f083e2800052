package com.ellevo.julyonline.common.umeng;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events. The UMeng SDK is not part of this build, so an event is only logged.
 */
public class UmengEventUtils {

    /** Sends eventId with the attributes keys[i] = values[i]. */
    public static void pushMap(Context context, String eventId, String[] keys, String[] values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; keys != null && values != null && i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        Log.d("UmengEvent", eventId + " " + map);
    }
}
