// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): told how a
// rewarded interstitial load ended. Both methods do nothing unless overridden.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
