// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): remembers which objects threw, so
// that their code is skipped afterwards.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final String TAG = "CrashShieldHandler";
    private static final Set<Object> crashingObjects =
        Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /** Marks the object as crashing; its shielded code is skipped from now on. */
    public static void handleThrowable(Throwable e, Object o) {
        crashingObjects.add(o);
        Log.w(TAG, "Shielded a crash in " + o, e);
    }
}
