// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): the
// Google Mobile Ads mediation adapter for Vungle interstitials and banners: it only holds its ads
// and the listeners Google Mobile Ads gives it, read through static accessors.
package com.vungle.mediation;

import android.widget.RelativeLayout;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.e1;

public class VungleInterstitialAdapter {
    private VungleBannerView bannerAd;
    private RelativeLayout bannerLayout;
    private e1 interstitialAd;
    private MediationBannerListener mediationBannerListener;
    private MediationInterstitialListener mediationInterstitialListener;

    public static VungleBannerView g(VungleInterstitialAdapter adapter) {
        return adapter.bannerAd;
    }

    public static RelativeLayout h(VungleInterstitialAdapter adapter) {
        return adapter.bannerLayout;
    }

    public static e1 i(VungleInterstitialAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static MediationBannerListener j(VungleInterstitialAdapter adapter) {
        return adapter.mediationBannerListener;
    }

    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        return adapter.mediationInterstitialListener;
    }

    public static void l(VungleInterstitialAdapter adapter, VungleBannerView bannerAd) {
        adapter.bannerAd = bannerAd;
    }

    public static void m(VungleInterstitialAdapter adapter, RelativeLayout bannerLayout) {
        adapter.bannerLayout = bannerLayout;
    }

    public static void n(VungleInterstitialAdapter adapter, e1 interstitialAd) {
        adapter.interstitialAd = interstitialAd;
    }
}
