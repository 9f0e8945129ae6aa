// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): listener of a native ad loader; every callback does nothing
// unless overridden.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
