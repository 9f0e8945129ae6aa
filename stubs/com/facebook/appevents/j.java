// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): the app-event logger and the
// anonymous device id. Events are only logged on the device, never sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class j {
    private static final String TAG = "AppEventsLogger";
    private static final Object ANONYMOUS_ID_LOCK = new Object();

    /** The anonymous device id, once read or made. */
    public static volatile String e;

    private final String applicationId;

    public j(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    public static String a() {
        return e;
    }

    /** The lock the anonymous device id is read and made under. */
    public static Object c() {
        return ANONYMOUS_ID_LOCK;
    }

    public void d(String eventName, Bundle parameters) {
        log(eventName, parameters);
    }

    public void f(Bundle parameters, String eventName) {
        log(eventName, parameters);
    }

    private void log(String eventName, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " " + parameters + " (app " + applicationId + "; not sent)");
    }
}
