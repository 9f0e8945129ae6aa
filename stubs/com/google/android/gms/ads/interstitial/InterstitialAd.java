// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an interstitial
// ad. No ad is served here: every load ends in onAdFailedToLoad with a "no fill" error, delivered
// on the main thread, so no instance is ever made.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class InterstitialAd {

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
}
