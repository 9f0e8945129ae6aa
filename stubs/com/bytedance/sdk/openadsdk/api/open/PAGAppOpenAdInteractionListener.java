// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): events of a
// shown app-open ad.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
