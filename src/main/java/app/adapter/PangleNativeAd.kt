package app.adapter

import com.google.android.gms.ads.mediation.MediationAdCallback

/**
 * A Pangle native ad served through mediation. callback is the mediation callback that gets the
 * ad's impression and click events (forwarded by MultiAdapter); it is null until an ad has loaded.
 */
class PangleNativeAd {
    @JvmField
    var callback: MediationAdCallback? = null
}
