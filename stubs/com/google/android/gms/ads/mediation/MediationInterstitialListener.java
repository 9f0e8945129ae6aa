// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): where a mediation
// adapter reports the events of its interstitial ad. Each call names the adapter that reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(Object adapter);

    void onAdFailedToLoad(Object adapter, AdError adError);

    void onAdOpened(Object adapter);

    void onAdClicked(Object adapter);

    void onAdLeftApplication(Object adapter);

    void onAdClosed(Object adapter);
}
