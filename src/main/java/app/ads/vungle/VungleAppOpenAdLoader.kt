/*
 * Starts an ad load for an AppOpenAdRequest: loadAd builds an AdConfig, lets the request apply its
 * configuration, then creates an e1 object, makes the request its listener and loads it. Failures
 * are logged and passed to the request's callback.
 */
package app.ads.vungle

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.e1
import mediation.vungle.AdSetupTask

class VungleAppOpenAdLoader(
    val request: AppOpenAdRequest,
    val extras: Bundle,
    val context: Context,
    val placementId: String?
) : AdSetupTask {
    override fun loadAd() {
        val adConfig = AdConfig().apply {
            if (extras.containsKey("adOrientation")) {
                // The default 2 is used only when the key exists but does not hold an int.
                setAdOrientation(extras.getInt("adOrientation", 2))
            }
        }
        val adConfiguration = request.adConfiguration
        request.applyAdConfig(config = adConfig, adConfiguration = adConfiguration)
        // placementId must be non-null by now, or the !! throws a NullPointerException.
        request.appOpenAd = e1(context, placementId!!, adConfig)
        request.appOpenAd.setAdListener(request)
        request.appOpenAd.load(request.createAdPayload(adConfiguration))
    }

    override fun onAdLoadFailed(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        request.adLoadCallback.onFailure(error)
    }
}
