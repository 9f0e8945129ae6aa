/*
 * Builds a Vungle banner for a mediation adapter as an AdSetupTask. loadAd sizes a RelativeLayout
 * container from the requested AdSize and creates a VungleBannerView with the adapter as its
 * listener. It applies an optional watermark, centres the banner in the container and starts the
 * load with the given markup. The container, banner view and callback all live on the adapter, so
 * the adapter owns them after loadAd runs. onAdLoadFailed logs a warning and forwards the error to
 * adapter.callback.
 */
package mediation.vungle2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleBannerView

import mediation.vungle.AdSetupTask

class VungleBannerAdLoader(private val adapter: VungleBannerAdapter, private val context: Context, private val placementId: String, private val adSize: AdSize, private val bannerAdSize: VungleAdSize, private val adMarkup: String?, private val watermark: String?) : AdSetupTask {
    override fun loadAd() {
        val context = context
        adapter.layout = RelativeLayout(context)
        // A height of zero or less from AdSize falls back to the Vungle size in dp times screen
        // density. For example, 50 dp at density 2.75 gives 137.5, which Math.round makes 138 px.
        var adDisplaySizeWithWorkaround = adSize.getHeightInPixels(context)
        if (adDisplaySizeWithWorkaround <= 0) {
            val density = context.resources.displayMetrics.density
            adDisplaySizeWithWorkaround = Math.round(bannerAdSize.height * density)
        }
        val rlparams = RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), adDisplaySizeWithWorkaround)
        adapter.layout!!.setLayoutParams(rlparams)
        // Throws NullPointerException if the adapter has no presenter, before any view or banner
        // is created.
        adapter.presenter!!
        adapter.bannerView = VungleBannerView(context, placementId, bannerAdSize)
        adapter.bannerView.setAdListener(adapter)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.bannerView.getAdConfig().setWatermark(watermark!!)
        }
        // -2 is WRAP_CONTENT, so the banner keeps its own size and the two rules centre it inside
        // the container.
        val layoutParams = RelativeLayout.LayoutParams(-2, -2)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        adapter.layout!!.addView(adapter.bannerView, layoutParams)
        // adMarkup may be null and is passed to load unchanged.
        adapter.bannerView.load(adMarkup)
    }

    override fun onAdLoadFailed(adError: AdError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        // Throws NullPointerException if the adapter's callback is unset when a load fails.
        adapter.callback!!.onFailure(adError)
    }
}
