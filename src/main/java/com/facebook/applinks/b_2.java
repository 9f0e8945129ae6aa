package com.facebook.applinks;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import ads.EventParams;
import app.image.ImageLoaders;
import app.listener.MultiTypeHolder;
import coil.request.ImageRequest;
import com.brivotra.android.milestone.R;
import com.google.firebase.storage.FirebaseStorage;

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

    /**
     * Writes {@code params} as JSON text (UTF-8) to the file at {@code path}, replacing it. A write
     * that fails is logged and skipped.
     */
    public static void F(@NonNull EventParams params, @NonNull String path) {
        try (java.io.Writer out = new java.io.OutputStreamWriter(
                new java.io.FileOutputStream(path), java.nio.charset.StandardCharsets.UTF_8)) {
            out.write(params.toString());
        } catch (java.io.IOException e) {
            Log.e(TAG, "Cannot write " + path + ": " + e);
        }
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

    /**
     * Shows the profile picture of the user {@code userId} (Storage
     * /images/user_profile_img/{userId}) in {@code view}. With no user id, or when the picture
     * cannot be fetched, the default profile picture is shown.
     */
    public static void M(@Nullable String userId, @NonNull ImageView view) {
        if (userId == null || userId.isEmpty()) {
            view.setImageResource(R.drawable.default_profile_image);
            return;
        }
        FirebaseStorage.getInstance()
                .getReference("/images/user_profile_img/" + userId)
                .getDownloadUrl()
                .addOnSuccessListener(uri -> {
                    Context context = view.getContext();
                    ImageLoaders.loaderFor(context).enqueue(new ImageRequest.Builder(context)
                            .data(uri)
                            .placeholder(R.drawable.default_profile_image)
                            .error(R.drawable.default_profile_image)
                            .target(view)
                            .build());
                })
                .addOnFailureListener(e -> view.setImageResource(R.drawable.default_profile_image));
    }
}
