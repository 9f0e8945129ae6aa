/*
 * Builds a Vungle ad in one of three forms, chosen by kind, and loads it; onAdLoadFailed logs a
 * load error and reports it to the owner of that form. The fields are typed Any, and each branch
 * casts them to what its kind expects, so a kind that doesn't match the stored objects fails with
 * ClassCastException. The second constructor fixes kind 1 and reuses adConfig and listener to hold
 * the banner's AdSize and VungleAdSize.
 */
package ads.vungle

import adevents.AdEventForwarder
import android.content.Context
import android.util.Log
import android.widget.RelativeLayout
import bannerevents.BannerEventForwarder
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.vungle.ads.AdConfig as d_2
import com.vungle.ads.e1
import com.vungle.ads.VungleAdSize as l3_2
import com.vungle.ads.VungleBannerView as y3_2
import com.vungle.mediation.VungleInterstitialAdapter
import interstitial.VungleAdapter2
import mediation.vungle.AdSetupTask

// kind 0: interstitial of VungleInterstitialAdapter, 1: banner of VungleInterstitialAdapter,
// otherwise: interstitial of VungleAdapter2
class VungleAdapterTask : AdSetupTask {

    val kind: Int
    val adapter: Any
    val context: Context
    val placementId: String
    /**
     * Holds an AdConfig for kind 0 and the default branch, or an AdSize for kind 1.
     */
    val adConfig: Any
    /**
     * Holds a MediationInterstitialListener for kind 0, the VungleAdSize for kind 1, and otherwise
     * a nullable String that is passed to load.
     */
    val listener: Any?

    constructor(
        adapter: Any,
        context: Context,
        placementId: String,
        adConfig: d_2,
        listener: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.adapter = adapter
        this.context = context
        this.placementId = placementId
        this.adConfig = adConfig
        this.listener = listener
    }

    /**
     * Banner constructor: kind is always 1, so loadAd and onAdLoadFailed take their banner
     * branches.
     */
    constructor(
        adapter: VungleInterstitialAdapter,
        context: Context,
        adConfig: AdSize,
        bannerSize: l3_2,
        placementId: String
    ) {
        this.kind = 1
        this.adapter = adapter
        this.context = context
        this.adConfig = adConfig
        this.listener = bannerSize
        this.placementId = placementId
    }

    override fun loadAd() {
        when (kind) {
            0 -> {
                // The new e1 object goes to VungleInterstitialAdapter.n before i is read to attach
                // the listener and start the load.
                val vungleAds = e1(context, placementId, adConfig as d_2)

                VungleInterstitialAdapter.n(adapter as VungleInterstitialAdapter, vungleAds)
                VungleInterstitialAdapter.i(adapter).setAdListener(AdEventForwarder(adapter, 7))
                VungleInterstitialAdapter.i(adapter).load(null)
            }

            1 -> {
                val relativeLayout = RelativeLayout(context)
                VungleInterstitialAdapter.m(adapter as VungleInterstitialAdapter, relativeLayout)
                val size = adConfig as AdSize
                var adHeight = size.getHeightInPixels(context)
                val bannerSize = listener as l3_2

                // If the AdSize gives no positive pixel height, the banner size's height is scaled
                // by screen density and rounded, e.g. 50 × 2.625 = 131.25, which gives 131 px.
                if (adHeight <= 0) {
                    val density = context.resources.displayMetrics.density
                    adHeight = Math.round(bannerSize.height * density)
                }

                val layoutParams =
                    RelativeLayout.LayoutParams(size.getWidthInPixels(context), adHeight)

                VungleInterstitialAdapter.h(adapter).layoutParams = layoutParams

                VungleInterstitialAdapter.l(adapter, y3_2(context, placementId, bannerSize))
                VungleInterstitialAdapter.g(adapter).setAdListener(BannerEventForwarder(adapter, 1))
                // Centers the banner in its container both ways, sized to its own content.
                val adParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                adParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)

                VungleInterstitialAdapter.h(adapter).addView(VungleInterstitialAdapter.g(adapter), adParams)
                VungleInterstitialAdapter.g(adapter).load(null)
            }

            else -> {
                (adapter as VungleAdapter2).interstitialAd =
                    e1(context, placementId, adConfig as d_2)
                // The adapter is its own ad listener, and the load argument comes from listener
                // cast to String?.
                adapter.interstitialAd!!.setAdListener(adapter)
                adapter.interstitialAd!!.load(listener as String?)
            }
        }
    }

    /**
     * Kind 0 reports to its MediationInterstitialListener and then logs. Kind 1 logs and reports
     * only when j returns non-null. Any other kind logs and then calls the adapter's
     * callback.onFailure.
     */
    override fun onAdLoadFailed(e: AdError) {
        when (kind) {
            0 ->{
                (listener as MediationInterstitialListener).onAdFailedToLoad(adapter as VungleInterstitialAdapter, e)
                Log.w(VungleMediationAdapter.TAG, e.toString())
            }
            1 ->{
                Log.w(VungleMediationAdapter.TAG, e.toString())
                VungleInterstitialAdapter.j(adapter as VungleInterstitialAdapter)?.onAdFailedToLoad(adapter, e)
            }
            else -> {
                Log.w(VungleMediationAdapter.TAG, e.toString())
                (adapter as VungleAdapter2).callback.onFailure(e)
            }
        }
    }
}
