// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): where a mediation
// adapter reports the events of its native ad. Each call names the adapter that reports; zzd and
// zze (obfuscated names) carry the custom-format ad events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbgr;

public interface MediationNativeListener {
    void onAdLoaded(Object adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(Object adapter, AdError adError);

    void onAdOpened(Object adapter);

    void onAdClicked(Object adapter);

    void onAdImpression(Object adapter);

    void onAdClosed(Object adapter);

    /** A custom-format ad loaded. */
    void zzd(Object adapter, zzbgr customAd);

    /** An asset of a custom-format ad was clicked. */
    void zze(Object adapter, zzbgr customAd, String assetName);
}
