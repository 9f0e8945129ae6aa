// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): how the stand-in
// answers. No ad is served here, so every load fails with "no fill"; like the SDK, it delivers its
// callbacks on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public final class AdCallbacks {
    /** The code of a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String DOMAIN = "com.google.android.gms.ads";

    private AdCallbacks() {
    }

    /** A fresh "no fill" error for one failed load. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL,
                "No fill: no ad is served here (Google Mobile Ads stand-in).", DOMAIN);
    }

    /** Runs the callback later on the main thread, never inside the caller's load call. */
    public static void postToMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
