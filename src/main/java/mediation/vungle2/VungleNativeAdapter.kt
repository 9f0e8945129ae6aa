package mediation.vungle2

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.NativeAd
import mediation.vungle.AdLoadHelper
import nativeview.AdContainerView

/**
 * A Vungle native ad loaded through mediation: [VungleNativeAdLoader] builds [nativeAd] and the
 * [adContainer] its views are laid out in, loads it with [adMarkup] (null for a waterfall ad) and
 * reports a failed load to [callback]. [presenter] is the helper the ad keeps for its lifetime; a
 * load without one fails at once.
 */
class VungleNativeAdapter(
    var callback: MediationAdLoadCallback<*, *>?,
    var presenter: AdLoadHelper?,
    val adMarkup: String?,
) {
    lateinit var nativeAd: NativeAd

    lateinit var adContainer: AdContainerView
}
