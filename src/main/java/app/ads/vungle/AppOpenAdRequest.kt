package app.ads.vungle

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig
import com.vungle.ads.e1
import mediation.vungle.AdLoadHelper

/**
 * A Vungle app-open ad request. Subclasses decide how the ad's options are filled ([loadAd]) and
 * which bid token, if any, the ad is loaded with ([getBidToken]); the loader builds [appOpenAd],
 * listens to it through this request and reports failures to [adLoadCallback].
 */
abstract class AppOpenAdRequest(
    val adConfiguration: MediationAppOpenAdConfiguration,
    val adLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    val loadHelper: AdLoadHelper
) {
    lateinit var appOpenAd: e1

    /** Fills [adConfig] from the mediation configuration before the ad is built. */
    abstract fun loadAd(
        adConfig: AdConfig,
        mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration
    )

    /** The bid token the ad loads with; null loads a waterfall ad. */
    abstract fun getBidToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String?

    fun applyAdConfig(config: AdConfig, adConfiguration: MediationAppOpenAdConfiguration) {
        loadAd(config, adConfiguration)
    }

    fun createAdPayload(adConfiguration: MediationAppOpenAdConfiguration): String? =
        getBidToken(adConfiguration)
}
