package mediation.vungle

import com.google.android.gms.ads.AdError

/**
 * What a Vungle ad does once the SDK is ready: [loadAd] builds and loads the ad; [onAdLoadFailed]
 * reports why it could not be loaded to the ad's load callback.
 */
interface AdSetupTask {
    fun loadAd()

    fun onAdLoadFailed(adError: AdError)
}
