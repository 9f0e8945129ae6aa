// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a rewarded ad.
// Every load fills with a plain ad, delivered to onAdLoaded on the main thread; show() runs the
// callbacks of a user who watches it to the end (the reward) and closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException(
                    "Context, ad unit ID, request and callback must not be null.");
        }
        AdCallbacks.postToMainThread(() -> loadCallback.onAdLoaded(new RewardedAd()));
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
