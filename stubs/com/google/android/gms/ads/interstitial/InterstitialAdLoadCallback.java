// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): told how an
// interstitial load ended. Both methods do nothing unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
