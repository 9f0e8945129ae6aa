package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.facebook.t_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The app's store of the Facebook app settings its event filters read ({@link #h}): the
 * deprecated-event rules, the redacted keys and the sensitive parameters, kept per application
 * id as JSON in the "com.facebook.internal.app_settings" preferences. The app never fetches them
 * from the network, so they are there only when something stored them; {@link #d()} hands what
 * there is to the listeners queued in {@link #e}.
 */
public final class z_2 {
    /** The one instance; callers name it as the owner of their crash-shield checks. */
    public static final z_2 a = new z_2();

    /** Listeners waiting for the settings; {@link #d()} takes them off the queue. */
    public static final ConcurrentLinkedQueue<Listener> e = new ConcurrentLinkedQueue<>();

    private static final String PREFERENCES = "com.facebook.internal.app_settings";

    private z_2() {
    }

    /** Told the settings of the app once they are read; null when there are none. */
    public interface Listener {
        void a(@Nullable Settings settings);
    }

    /** The settings the filters use. */
    public static final class Settings {
        /** The deprecated-event rules as a JSON object text, or null. */
        @Nullable public final String l;
        /** The redacted keys: objects with a "key" and a "value" array, or null. */
        @Nullable public final JSONArray p;
        /** The sensitive parameters: objects with a "key" and a "value" array, or null. */
        @Nullable public final JSONArray q;

        Settings(JSONObject json) {
            l = json.has("deprecated_events") ? json.optString("deprecated_events") : null;
            p = json.optJSONArray("redacted_keys");
            q = json.optJSONArray("sensitive_params");
        }
    }

    /**
     * The stored settings of {@code applicationId}, or null when none are stored or they don't
     * parse. {@code forceReload} changes nothing, as there is no fetch to force.
     */
    @Nullable
    public static Settings h(@Nullable String applicationId, boolean forceReload) {
        if (applicationId == null) {
            return null;
        }
        Context context = t_2.a();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(applicationId, null);
        if (stored == null) {
            return null;
        }
        try {
            return new Settings(new JSONObject(stored));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads the settings on the SDK executor and hands them to every queued listener. */
    public static void d() {
        t_2.c().execute(() -> {
            Settings settings = h(t_2.b(), false);
            Listener listener;
            while ((listener = e.poll()) != null) {
                listener.a(settings);
            }
        });
    }
}
