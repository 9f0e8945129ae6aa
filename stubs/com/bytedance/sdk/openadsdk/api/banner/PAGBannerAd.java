// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): a banner ad;
// none ever fills.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerAd {
}
