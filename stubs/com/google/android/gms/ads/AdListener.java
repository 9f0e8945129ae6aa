// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the events of a
// banner or an ad loader. Every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
