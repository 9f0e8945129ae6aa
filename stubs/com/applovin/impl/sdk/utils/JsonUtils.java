// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): JSON helpers.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The array under key, or the fallback when the key is missing or holds no array. */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key, JSONArray fallback) {
        if (jsonObject == null) {
            return fallback;
        }
        JSONArray array = jsonObject.optJSONArray(key);
        return array != null ? array : fallback;
    }
}
