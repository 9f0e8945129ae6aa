// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a rewarded
// interstitial ad. Every load fills with a plain ad on the main thread; show() runs the callbacks
// of a user who watches it to the end (the reward) and closes it.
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

    /** Fills on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedInterstitialAdLoadCallback loadCallback) {
        AdCallbacks.postToMainThread(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown, the reward earned, then dismissed, on the main thread. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        AdCallbacks.show(this::getFullScreenContentCallback, listener);
    }
}
