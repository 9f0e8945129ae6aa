// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): told how a
// rewarded ad load ended. Both methods do nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
