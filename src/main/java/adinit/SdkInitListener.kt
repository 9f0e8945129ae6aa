package adinit

import com.google.android.gms.ads.AdError

/**
 * Told how starting an ad network's SDK for a load ended: started ([loadRewardedAd], the load can
 * go on) or failed ([reportAdError]).
 */
interface SdkInitListener {
    fun loadRewardedAd()

    fun reportAdError(e: AdError)
}
