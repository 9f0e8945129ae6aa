// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): where a mediation
// adapter reports the events of its native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
