// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): events of a
// shown native ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
