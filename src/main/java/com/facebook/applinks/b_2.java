package com.facebook.applinks;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import ads.EventParams;
import app.listener.MultiTypeHolder;

/**
 * The app's helpers for {@link EventParams}: parsing, merging, and putting strings, numbers,
 * booleans, objects and arrays under a key. A put that JSON refuses (for example a NaN) is logged
 * and skipped, never thrown, as the callers build messages on the way to an ad web view.
 */
public final class b_2 {
    private static final String TAG = "EventParams";

    private b_2() {
    }

    /**
     * Parses {@code text} as a JSON object; empty params when it is null or not an object.
     * {@code context} names what was parsed in the log line of a failure.
     */
    @NonNull
    public static EventParams c(@Nullable String text, @Nullable String context) {
        if (text == null) {
            return new EventParams();
        }
        try {
            return new EventParams(text);
        } catch (JSONException e) {
            Log.e(TAG, (context != null ? context + ": " : "") + e);
            return new EventParams();
        }
    }

    /**
     * A new object with every key of {@code params} in order; a later one overrides an earlier one
     * for the same key. Null entries are skipped.
     */
    @NonNull
    public static EventParams d(@Nullable EventParams... params) {
        EventParams merged = new EventParams();
        if (params == null) {
            return merged;
        }
        for (EventParams source : params) {
            if (source == null) {
                continue;
            }
            synchronized (source.json) {
                Iterator<String> keys = source.json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    put(merged, key, source.json.opt(key));
                }
            }
        }
        return merged;
    }

    /** The array under {@code key} (the same JSON, not a copy), or an empty one. */
    @NonNull
    public static MultiTypeHolder e(@NonNull EventParams params, @NonNull String key) {
        JSONArray array;
        synchronized (params.json) {
            array = params.json.optJSONArray(key);
        }
        return new MultiTypeHolder(array != null ? array : new JSONArray());
    }

    /** Puts the object {@code value} under {@code key}. */
    public static void g(@NonNull EventParams params, @NonNull String key, @Nullable EventParams value) {
        put(params, key, value != null ? value.json : null);
    }

    /** Puts the string {@code value} under {@code key}. */
    public static void h(@NonNull EventParams params, @NonNull String key, @Nullable String value) {
        put(params, key, value);
    }

    /** Puts the array that {@code value} holds under {@code key}. */
    public static void i(@NonNull EventParams params, @NonNull String key, @NonNull MultiTypeHolder value) {
        put(params, key, value.target);
    }

    /** The elements of {@code array} as strings, in order. */
    @NonNull
    public static String[] j(@NonNull JSONArray array) {
        String[] strings = new String[array.length()];
        for (int index = 0; index < strings.length; index++) {
            strings[index] = array.optString(index);
        }
        return strings;
    }

    /** Puts the number {@code value} under {@code key}. */
    public static void k(int value, @NonNull EventParams params, @NonNull String key) {
        put(params, key, value);
    }

    /** Puts the boolean {@code value} under {@code key}. */
    public static void l(@NonNull EventParams params, @NonNull String key, boolean value) {
        put(params, key, value);
    }

    private static void put(EventParams params, String key, @Nullable Object value) {
        synchronized (params.json) {
            try {
                params.json.put(key, value);
            } catch (JSONException e) {
                Log.e(TAG, "Cannot put " + key + ": " + e);
            }
        }
    }
}
