// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an interstitial
// ad. Every load fills with a plain ad, delivered to onAdLoaded on the main thread; show() runs the
// callbacks of a user who watches it and closes it.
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
        AdCallbacks.postToMainThread(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shown, then dismissed, on the main thread. */
    public void show(Activity activity) {
        AdCallbacks.show(this::getFullScreenContentCallback, null);
    }
}
