package com.facebook.internal;

import android.content.Context;

import com.facebook.FacebookException;

/**
 * Decides which SDK features ({@link r_2}) are on. A feature is on unless the app stored a switch
 * that turns it off in the "com.facebook.internal.FEATURE_MANAGER" preferences; no switch is ever
 * fetched from the network.
 */
public final class t_2 {
    /** The one instance; callers name it as the owner of their crash-shield checks. */
    public static final t_2 a = new t_2();

    private static final String PREFERENCES = "com.facebook.internal.FEATURE_MANAGER";

    private t_2() {
    }

    /** Whether {@code feature} is on. */
    public static boolean b(r_2 feature) {
        Context context;
        try {
            context = com.facebook.t_2.a();
        } catch (FacebookException e) {
            return false;
        }
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(feature.key(), true);
    }

    /** Tells {@code callback} whether {@code feature} is on. */
    public static void a(q_2 callback, r_2 feature) {
        callback.e(b(feature));
    }
}
