// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): told once
// MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
