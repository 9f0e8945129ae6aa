// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): an interstitial
// ad; none ever fills.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialAd {
}
