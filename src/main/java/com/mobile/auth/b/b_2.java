/*
 * Collects one report's fields and prints them as a single JSON object. The constructor sets key,
 * and the chained setters a, f and e add result, msg and detail.
 */
package com.mobile.auth.b;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The report of one key: what was recorded of the server's reply.
 */
public class b_2 {
    /**
     * Insertion order is kept, so the JSON lists key first and then each field in the order it was
     * first set; setting a field again replaces its value in place.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public b_2(String key) {
        fields.put("key", key);
    }

    public b_2 a(int result) {
        fields.put("result", result);
        return this;
    }

    public b_2 f(String msg) {
        fields.put("msg", msg);
        return this;
    }

    public b_2 e(String detail) {
        fields.put("detail", detail);
        return this;
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
