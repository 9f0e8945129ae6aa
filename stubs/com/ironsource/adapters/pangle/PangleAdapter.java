// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the Pangle adapter. Pangle never fills here, so there is never
// an ad for its steps to act on.
package com.ironsource.adapters.pangle;

import android.app.Activity;
import android.util.Log;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

public class PangleAdapter {
    private static final String TAG = "PangleAdapter";

    /** Shows a rewarded ad. */
    public static void a(PAGRewardedAd ad, Activity activity) {
        Log.w(TAG, "show rewarded: no ad loaded");
    }

    /** Loads an ad for a placement: no fill. */
    public static void b(PangleAdapter adapter, String placementId) {
        Log.w(TAG, "no fill for " + placementId);
    }

    /** Shows an interstitial ad. */
    public static void e(PAGInterstitialAd ad, Activity activity) {
        Log.w(TAG, "show interstitial: no ad loaded");
    }

    /** Takes a loaded banner. */
    public static void f(PAGBannerAd ad, PangleAdapter adapter) {
        Log.w(TAG, "banner: no ad loaded");
    }
}
