// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): where a mediation
// adapter reports the events of its app-open ad (the events every mediated full-screen ad reports).
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback extends MediationAdCallback {
}
