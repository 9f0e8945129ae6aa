package a7

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/**
 * A native ad of the Meta Audience Network mediation, as shown through AdMob: [f] is the callback
 * that reports the ad's events (clicks, impressions, video end) back to AdMob once the ad loaded.
 */
class e_2 {
    @JvmField
    var f: MediationNativeAdCallback? = null
}
