/*
 * Subclass of AppOpenAdRequest that hands the configuration, load callback and load helper
 * straight to the parent constructor and overrides only the load and bid-token steps.
 */
package app.ads.appopen

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig
import app.ads.vungle.AppOpenAdRequest
import mediation.vungle.AdLoadHelper

class AppOpenAdLoader(
    adConfiguration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    loadHelper: AdLoadHelper
) :
    AppOpenAdRequest(adConfiguration, callback, loadHelper) {
    /**
     * Reads neither argument and reports nothing to the callback itself.
     */
    override fun loadAd(
        adConfig: AdConfig,
        mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration
    ) {

    }

    /**
     * Gives null for every configuration passed in.
     */
    override fun getBidToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }
}
