// Stand-in for Firebase App Check (not served by the registry): the refresher's failure handler.
// Each failed refresh doubles the wait before the next one (30 s up to 16 min) and is logged.
package com.google.firebase.appcheck.internal;

import android.util.Log;

public final class DefaultTokenRefresher {

    private static final long FIRST_DELAY_MILLIS = 30_000L;
    private static final long MAX_DELAY_MILLIS = 16 * 60_000L;

    private long delayMillis = FIRST_DELAY_MILLIS;

    /** Records a failed refresh and backs off. */
    public static void a(DefaultTokenRefresher refresher, Exception error) {
        long delay;
        synchronized (refresher) {
            delay = refresher.delayMillis;
            refresher.delayMillis = Math.min(delay * 2, MAX_DELAY_MILLIS);
        }
        Log.w("DefaultTokenRefresher",
                "App Check token refresh failed; next try in " + delay / 1000 + " s", error);
    }
}
