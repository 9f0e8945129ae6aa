package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's view of the Facebook SDK's settings: the application context ({@link #a()}), the
 * Facebook application id from the manifest ({@link #b()}), the executor for background SDK work
 * ({@link #c()}), whether event and data use is limited ({@link #f}), and three flags that
 * feature checks switch on ({@link #l}, {@link #m}, {@link #n}).
 */
public final class t_2 {
    /** The one instance; callers name it as the owner of their crash-shield checks. */
    public static final t_2 a = new t_2();

    /** Set when the matching feature is found enabled; never cleared. */
    public static volatile boolean l;
    public static volatile boolean m;
    public static volatile boolean n;

    private static final String APPLICATION_ID_KEY = "com.facebook.sdk.ApplicationId";
    private static final String EVENT_PREFERENCES = "com.facebook.sdk.appEventPreferences";
    private static final String LIMIT_EVENT_USAGE_KEY = "limitEventUsage";

    private static volatile String applicationId;
    private static volatile ExecutorService executor;

    private t_2() {
    }

    /** The application context of the running app. */
    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    /**
     * The Facebook application id, read once from the manifest's {@code com.facebook.sdk.ApplicationId}
     * meta-data; null when the app declares none.
     */
    public static String b() {
        String id = applicationId;
        if (id == null) {
            Context context = a();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                Object value = metaData == null ? null : metaData.get(APPLICATION_ID_KEY);
                id = value == null ? null : value.toString();
            } catch (PackageManager.NameNotFoundException e) {
                id = null;
            }
            applicationId = id;
        }
        return id;
    }

    /** The executor that SDK background work runs on. */
    public static Executor c() {
        ExecutorService service = executor;
        if (service == null) {
            synchronized (t_2.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
                service = executor;
            }
        }
        return service;
    }

    /** Whether the user asked to limit the use of app events and data (false unless set). */
    public static boolean f(Context context) {
        return context.getSharedPreferences(EVENT_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(LIMIT_EVENT_USAGE_KEY, false);
    }
}
