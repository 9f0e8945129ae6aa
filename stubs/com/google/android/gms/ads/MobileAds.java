// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): SDK start-up.
// There is no ad server and no adapter here, so initialization finishes at once with an empty
// status map.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdCallbacks;

import java.util.Collections;

public final class MobileAds {

    private MobileAds() {
    }

    /** Reports completion on the main thread, right after the current main-thread work. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        if (listener == null) {
            return;
        }
        InitializationStatus status = Collections::emptyMap;
        AdCallbacks.postToMainThread(() -> listener.onInitializationComplete(status));
    }
}
