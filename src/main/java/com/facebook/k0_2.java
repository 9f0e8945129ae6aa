package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The user's settings of the Facebook SDK that decide whether app events and the SDK's own
 * reports are logged at all ({@link #c()}).
 */
public final class k0_2 {
    private static final String AUTO_LOG_KEY = "com.facebook.sdk.AutoLogAppEventsEnabled";
    private static final String USER_SETTINGS = "com.facebook.sdk.USER_SETTINGS";

    private k0_2() {
    }

    /**
     * Whether app events are logged automatically: the value the app stored under
     * {@code com.facebook.sdk.AutoLogAppEventsEnabled} in its user settings when there is one,
     * else the manifest meta-data of that name, else true.
     */
    public static boolean c() {
        Context context;
        try {
            context = t_2.a();
        } catch (FacebookException e) {
            return false;
        }
        android.content.SharedPreferences settings =
                context.getSharedPreferences(USER_SETTINGS, Context.MODE_PRIVATE);
        if (settings.contains(AUTO_LOG_KEY)) {
            return settings.getBoolean(AUTO_LOG_KEY, true);
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(AUTO_LOG_KEY)) {
                return metaData.getBoolean(AUTO_LOG_KEY, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No manifest entry to read: the default applies.
        }
        return true;
    }
}
