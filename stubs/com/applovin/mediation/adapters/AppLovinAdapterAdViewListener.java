// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): the mediation adapter's listener of an AppLovin ad view.
package com.applovin.mediation.adapters;

import android.util.Log;
import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    private static final String TAG = "AppLovinAdapter";

    /** Ad-view loaded notice; no AppLovin ad is ever served here, so it only logs. */
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
        Log.w(TAG, "ad view loaded notice without a served ad: " + ad);
    }
}
