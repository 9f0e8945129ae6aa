// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): the view a native ad is rendered into: it inflates the binder's
// layout, which stays as it is (the plain ad has no assets to put in it).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private static final String TAG = "MaxNativeAdView";

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    /** Click on a rendered native ad; without a loaded ad there is no click-through. */
    public static void b(MaxNativeAd ad, View view) {
        Log.w(TAG, "click on a native ad view with no loaded ad");
    }
}
