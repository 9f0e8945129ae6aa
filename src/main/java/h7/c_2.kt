package h7

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback

/**
 * A Pangle app-open ad served through mediation: [g] is the mediation callback that hears the ad's
 * open, impression, click and close events (k4.c_2 forwards them); null until the ad has loaded.
 */
class c_2 {
    @JvmField
    var g: MediationAppOpenAdCallback? = null
}
