// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an app-open ad.
// Every load fills with a plain ad, delivered to onAdLoaded on the main thread; show() runs the
// callbacks of a user who sees it and closes it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException(
                    "Context, ad unit ID, request and callback must not be null.");
        }
        AdCallbacks.postToMainThread(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown, then dismissed, on the main thread. */
    public void show(Activity activity) {
        AdCallbacks.show(this::getFullScreenContentCallback, null);
    }

    /** Told how an app-open load ended. Both methods do nothing unless overridden. */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
