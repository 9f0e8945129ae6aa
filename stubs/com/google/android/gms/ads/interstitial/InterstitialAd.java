// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an interstitial
// ad. No ad is served here: every load ends in onAdFailedToLoad with a "no fill" error, delivered
// on the main thread, so no instance is ever made and show() has nothing to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException(
                    "Context, ad unit ID, request and callback must not be null.");
        }
        AdCallbacks.postToMainThread(() -> loadCallback.onAdFailedToLoad(AdCallbacks.noFill()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Does nothing: an ad that never loaded has nothing to show. */
    public void show(Activity activity) {
    }
}
