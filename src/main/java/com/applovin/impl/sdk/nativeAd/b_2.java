package com.applovin.impl.sdk.nativeAd;

import android.util.Log;

/**
 * The loader of AppLovin's own native ads: {@link #e} is its step once a native ad was read from
 * an ad response. No response ever carries one in this build, so the step only logs.
 */
public class b_2 {
    private static final String TAG = "AppLovinNativeAd";

    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
        Log.w(TAG, "native ad loaded notice without a served ad: " + ad);
    }
}
