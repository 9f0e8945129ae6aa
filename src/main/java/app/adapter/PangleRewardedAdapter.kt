package app.adapter

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

/**
 * A Pangle rewarded ad served through mediation. adCallback is the mediation callback that gets
 * the ad's open, impression, click, close and reward events (forwarded by MultiTypeHolder); it is
 * null until an ad has loaded.
 */
class PangleRewardedAdapter {
    @JvmField
    var adCallback: MediationRewardedAdCallback? = null
}
