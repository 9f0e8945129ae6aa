package interstitial

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.vungle.ads.e1

/**
 * A Vungle interstitial loaded through mediation (bidding): the load task builds [interstitialAd],
 * listens to it through this adapter and reports a failed load to [callback].
 */
class VungleAdapter2(val callback: MediationAdLoadCallback<*, *>) {
    /** Null until a load starts. */
    var interstitialAd: e1? = null
}
