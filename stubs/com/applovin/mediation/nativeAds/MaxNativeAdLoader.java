// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): a native ad loader that always fills; each load hands the
// given view (the binder's layout, a plain placeholder) and a plain ad to the listener on the main
// thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(final MaxNativeAdView nativeAdView) {
        final MaxNativeAdListener target = nativeAdListener;
        if (target == null) {
            return;
        }
        final MaxAd ad = () -> "AppLovin";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNativeAdLoaded(nativeAdView, ad);
            }
        });
    }

    /** A plain ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }
}
