package app.adapter

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

/**
 * A Pangle interstitial ad served through mediation. adCallback is the mediation callback that gets
 * the ad's open, impression, click and close events (forwarded by MultiTypeHolder kind 26); it is
 * null until an ad has loaded.
 */
class PangleInterstitialAdapter {
    @JvmField
    var adCallback: MediationInterstitialAdCallback? = null
}
