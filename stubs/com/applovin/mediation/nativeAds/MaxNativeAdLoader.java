// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): a native ad loader that never fills; each load reports "no
// fill" on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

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

    public void loadAd(MaxNativeAdView nativeAdView) {
        final MaxNativeAdListener target = nativeAdListener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL_CODE, MaxError.NO_FILL_MESSAGE));
            }
        });
    }

    /** No ad is ever handed out, so there is nothing held for it to release. */
    public void destroy(MaxAd ad) {
    }
}
