package bannerevents

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.vungle.mediation.VungleInterstitialAdapter

/**
 * Listens to the Vungle banner of [adapter] and passes its events on to the mediation banner
 * listener the adapter holds. [kind] tells which of the adapter's ads it listens to.
 */
class BannerEventForwarder(val adapter: VungleInterstitialAdapter, val kind: Int) {
    /** The banner did not load (with the stand-in SDK: no fill); the listener gets it as an AdError. */
    fun onAdFailedToLoad(error: Any?) {
        VungleInterstitialAdapter.j(adapter)
            ?.onAdFailedToLoad(adapter, VungleMediationAdapter.getAdError(error))
    }
}
