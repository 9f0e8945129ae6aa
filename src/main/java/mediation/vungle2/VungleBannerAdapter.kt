package mediation.vungle2

import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.VungleBannerView
import mediation.vungle.AdLoadHelper

/**
 * A Vungle banner loaded through mediation: [VungleBannerAdLoader] sizes [layout] to the requested
 * slot, centres [bannerView] in it and reports a failed load to [callback]. [presenter] is the
 * helper the ad keeps for its lifetime; a load without one fails at once.
 */
class VungleBannerAdapter(
    var callback: MediationAdLoadCallback<*, *>?,
    var presenter: AdLoadHelper?,
) {
    /** The view the mediation SDK shows; null until a load starts. */
    var layout: RelativeLayout? = null

    lateinit var bannerView: VungleBannerView
}
