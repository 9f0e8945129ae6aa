// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a rewarded
// interstitial ad. No ad is served here, so no instance is ever made and show() has nothing to
// show.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {
    }

    /** Reports no fill on the main thread: no ad is served here. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedInterstitialAdLoadCallback loadCallback) {
        AdCallbacks.postToMainThread(() -> loadCallback.onAdFailedToLoad(AdCallbacks.noFill()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Does nothing: an ad that never loaded has nothing to show and no reward to give. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
