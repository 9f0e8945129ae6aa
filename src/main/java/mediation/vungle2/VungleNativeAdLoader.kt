/*
 * Prepares a Vungle native ad for a mediation adapter. loadAd creates the NativeAd, sets the ad
 * options position and registers the adapter as its listener. It also creates an empty
 * AdContainerView on the adapter, applies an optional watermark and loads. onAdLoadFailed logs at
 * debug level and forwards the error to adapter.callback.
 */
package mediation.vungle2

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.NativeAd

import mediation.vungle.AdSetupTask

import nativeview.AdContainerView

class VungleNativeAdLoader(private val adapter: VungleNativeAdapter, private val context: Context, private val placementId: String, private val adPosition: Int, private val watermark: String?) : AdSetupTask {
    override fun loadAd() {
        // Throws NullPointerException when the adapter has no presenter, before the native ad is
        // created.
        adapter.presenter!!
        adapter.nativeAd = NativeAd(context, placementId)
        adapter.nativeAd.setAdOptionsPosition(adPosition)
        adapter.nativeAd.setAdListener(adapter)
        adapter.adContainer = AdContainerView(context)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.nativeAd.getAdConfig().setWatermark(watermark!!)
        }
        // The markup is read from the adapter, not from a constructor argument, so it must be set
        // on the adapter before loadAd runs.
        adapter.nativeAd.load(adapter.adMarkup)
    }

    override fun onAdLoadFailed(adError: AdError) {
        Log.d(VungleMediationAdapter.TAG, adError.toString())
        adapter.callback!!.onFailure(adError)
    }
}
