// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the SDK's application context and
// Graph API version.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static final String GRAPH_API_VERSION = "v17.0";

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    /** The application context; the SDK starts with the app, so it is the running application. */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            synchronized (FacebookSdk.class) {
                if (applicationContext == null) {
                    applicationContext = currentApplication();
                }
                context = applicationContext;
            }
        }
        if (context == null) {
            throw new FacebookException("The SDK has not been initialized: no application is running.");
        }
        return context;
    }

    public static Context a() {
        return getApplicationContext();
    }

    /** The Graph API version that request paths start with. */
    public static String d() {
        return GRAPH_API_VERSION;
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
            return application instanceof Context ? ((Context) application).getApplicationContext() : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
