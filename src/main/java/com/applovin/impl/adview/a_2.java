package com.applovin.impl.adview;

import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

/**
 * The controller of an AppLovin ad view: the steps it schedules when an ad is to be rendered
 * ({@link #o}), when the ad is touched ({@link #a}) and when its web view is ready ({@link #t}). No
 * ad is ever served in this build, so each step only logs that there is nothing to show.
 */
public class a_2 {
    private static final String TAG = "AppLovinAdView";

    public static void o(a_2 controller, AppLovinAd ad) {
        Log.w(TAG, "no ad view to render " + ad + " in");
    }

    public static void a(a_2 controller, MotionEvent event) {
        Log.d(TAG, "touch (action " + event.getActionMasked() + ") on an ad view without an ad");
    }

    public static void t(a_2 controller, WebView webView) {
        Log.d(TAG, "ad web view ready, but there is no ad to load in it");
    }
}
