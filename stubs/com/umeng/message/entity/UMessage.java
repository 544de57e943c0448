/*
 * Stand-in for the Umeng push SDK's message: only its custom key/values.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();

    /**
     * Reads the message's "extra" object, if any, as string key/values.
     */
    public UMessage(JSONObject message) {
        JSONObject values = message.optJSONObject("extra");
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, values.optString(key));
            }
        }
    }
}
