// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): internal ad-view helper run on an ad view's callback.
package com.applovin.impl;

import android.util.Log;

public final class tr {
    private tr() {
    }

    /** Callback for an internal ad view; no ad view is ever shown here, so it only logs. */
    public static void d(Object adView) {
        Log.w("AppLovinSdk", "ad view callback without a shown ad: " + adView);
    }
}
