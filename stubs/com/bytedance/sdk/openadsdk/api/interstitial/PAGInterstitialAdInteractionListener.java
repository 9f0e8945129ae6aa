// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): events of a
// shown interstitial ad.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
