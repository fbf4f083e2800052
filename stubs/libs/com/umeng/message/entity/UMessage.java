package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the UMeng push SDK's message (com.umeng.message.entity), because no registry here
 * serves the SDK: the "custom" text of the push JSON's "body" and its "extra" map.
 */
public class UMessage {
    public String custom;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        custom = json.getJSONObject("body").optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
