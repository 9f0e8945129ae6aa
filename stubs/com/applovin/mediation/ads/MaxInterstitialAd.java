// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): an interstitial that always fills; each load reports a plain
// ad loaded on the main thread, after which it is ready; showAd runs the callbacks of a user who
// watches it and closes it (displayed, hidden), and a shown ad must be loaded again.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private static final String TAG = "MaxInterstitialAd";

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loaded;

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
        final MaxAd ad = () -> "AppLovin";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = ad;
                target.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        final MaxAd ad = loaded;
        final MaxAdListener target = listener;
        if (ad == null || target == null) {
            Log.w(TAG, "showAd: no ad loaded for " + adUnitId);
            return;
        }
        loaded = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdDisplayed(ad);
                target.onAdHidden(ad);
            }
        });
    }
}
