// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): how a mediation
// adapter reports the end of its initialization.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String errorMessage);
}
