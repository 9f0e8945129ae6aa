package adevents

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.vungle.mediation.VungleInterstitialAdapter

/**
 * Listens to the Vungle interstitial of [adapter] and passes its events on to the mediation
 * interstitial listener the adapter holds. [kind] tells which of the adapter's ads it listens to.
 */
class AdEventForwarder(val adapter: VungleInterstitialAdapter, val kind: Int) {
    /** The ad did not load (with the stand-in SDK: no fill); the listener gets it as an AdError. */
    fun onAdFailedToLoad(error: Any?) {
        VungleInterstitialAdapter.k(adapter)
            ?.onAdFailedToLoad(adapter, VungleMediationAdapter.getAdError(error))
    }
}
