// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the events every
// mediated full-screen ad reports back to the ads SDK.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
