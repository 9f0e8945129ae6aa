package com.vungle.ads

/** Listens to the life of one Vungle ad, from load to end. */
interface g1_2 {
    fun onAdLoaded(baseAd: p0_2?)

    fun onAdFailedToLoad(placementId: p0_2?, adError: a4_2?)

    fun onAdStart(placementId: p0_2?)

    fun onAdImpression(baseAd: p0_2?)

    fun onAdClicked(placementId: p0_2?)

    fun onAdLeftApplication(baseAd: p0_2?)

    fun onAdFailedToPlay(baseAd: p0_2?, adError: a4_2?)

    fun onAdEnd(placementId: p0_2?)
}
