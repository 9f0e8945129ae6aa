// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): an interstitial that never fills; each load reports "no fill"
// on the main thread, so it is never ready and showAd has nothing to show.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static final String TAG = "MaxInterstitialAd";

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL_CODE, MaxError.NO_FILL_MESSAGE));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        Log.w(TAG, "showAd: no ad loaded for " + adUnitId);
    }
}
