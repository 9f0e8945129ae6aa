// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the events of a
// full-screen ad (interstitial, rewarded, app open). Every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
