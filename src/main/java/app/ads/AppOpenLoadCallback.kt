/*
 * Passes a successfully loaded app open ad to its manager; a failed load leaves the manager as it
 * was.
 */
package app.ads

import alarm.AppUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val appOpenManager: AppOpenManager
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        appOpenManager.appOpenAd = appOpenAd
        // Stamps the load time that isAdAvailable uses to expire the ad after four hours.
        appOpenManager.loadTime = AppUtils.currentTimeMillis()    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

    }

}
