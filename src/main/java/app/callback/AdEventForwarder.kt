/*
 * Forwards Google Mobile Ads listener events and picks its behaviour by kind. With kind 0, or any
 * kind other than 1, a failed banner load hides the failed banner. It then puts an AppLovin
 * MaxAdView in the same container, sized to full width and a fixed dimension height, and loads it
 * at once. Kind 0 works on a TimerActivity and other non-1 kinds on a HomeFragment. Kind 1, which
 * the secondary constructor sets, passes load, open, close, click, impression and native-ad events
 * to a MediationNativeListener, with the adapter as source. Each branch casts target and listener,
 * so kind must match their runtime types or a ClassCastException is thrown.
 */
package app.callback

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.PopupPerformanceRateBinding
import app.ui.binding.AdBannerBinding
import com.applovin.mediation.ads.MaxAdView
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbgr
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

/**
 * kind selects the branch in every callback, and target and listener are typed Any and cast inside
 * each branch, so what both hold depends on kind.
 */
class AdEventForwarder(val kind: Int, val target: Any, val listener: Any) : AdListener(), zzi, zzg, zzf {

    /**
     * Builds the kind 1 forwarder for mediated native ads, with the adapter as target and the
     * mediation listener receiving the relayed events.
     */
    constructor(
        abstractAdViewAdapter: AbstractAdViewAdapter,
        mediationListener: MediationNativeListener
    ) : this(1, abstractAdViewAdapter, mediationListener)

    /**
     * Only kinds above 1 log a successful load; kind 1 reports its loads through zza instead.
     */
    override fun onAdLoaded() {
        when (kind) {
            0, 1 -> {
            }

            else -> {
                Log.e("banner ad", "loaded")
            }
        }
    }

    /**
     * Kind 0 and kinds above 1 hide the failed banner and replace it with a MaxAdView, while kind
     * 1 only passes the error on.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                target as AdBannerBinding
                target.adView.visibility = View.GONE
                listener as TimerActivity

                // The new MaxAdView is stored on the activity, replacing any earlier one, and uses
                // the activity itself as context and doneListener for its events.
                listener.maxAdView = MaxAdView("TIMER_COMPLETE_BANNER_AD_UNIT_ID", listener).also { adView ->
                    adView.setListener(listener.doneListener)
                }

                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height comes from a dimension resource already in pixels, so the banner keeps a
                // fixed height while its width fills the container.
                val heightPx = listener.resources.getDimensionPixelSize(R.dimen.banner_height1)
                listener.maxAdView?.layoutParams = FrameLayout.LayoutParams(width, heightPx)

                // Clearing first keeps exactly one banner in the container even when failures
                // repeat.
                target.adContainer.removeAllViews()
                target.adContainer.addView(listener.maxAdView)

                // Load the ad
                listener.maxAdView?.loadAd()
            }

            // Kind 1 has no fallback of its own, so the mediation listener decides what to do with
            // the error.
            1 -> {
                (listener as MediationNativeListener).onAdFailedToLoad(target as AbstractAdViewAdapter, adError)
            }

            else -> {
                target as PopupPerformanceRateBinding
                // The banner is the AdView that the rate popup put into its ad frame.
                (target.performanceRatePopupAdView.getChildAt(0) as AdView).visibility = View.GONE
                listener as HomeFragment

                // Unlike kind 0, this banner is built with the fragment's mContext rather than
                // with the listener object itself.
                listener.maxAdView = MaxAdView("HOME_BANNER_AD_UNIT_ID", listener.mContext)
                listener.maxAdView?.setListener(listener.adListener)

                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val heightPx = listener.resources.getDimensionPixelSize(R.dimen.banner_height1)
                listener.maxAdView?.layoutParams = FrameLayout.LayoutParams(width, heightPx)

                // Removing all views also drops the AdView hidden above, leaving only the new
                // banner in the popup frame.
                target.performanceRatePopupAdView.removeAllViews()
                target.performanceRatePopupAdView.addView(listener.maxAdView)

                // Load the ad
                listener.maxAdView?.loadAd()
                // The error is logged only after the replacement load has been requested.
                Log.e("home banner ad fail", adError.message)
            }
        }
    }

    /**
     * Open, close, click and impression events reach the mediation listener only for kind 1, and
     * every other kind falls back to the base AdListener.
     */
    override fun onAdOpened() {
        when (kind) {
            1 -> {
                (listener as MediationNativeListener).onAdOpened(target as AbstractAdViewAdapter)
            }

            else -> super.onAdOpened()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            1 -> {
                (listener as MediationNativeListener).onAdClosed(target as AbstractAdViewAdapter)
            }

            else -> super.onAdClosed()
        }
    }

    override fun onAdClicked() {
        when (kind) {
            1 -> {
                (listener as MediationNativeListener).onAdClicked(target as AbstractAdViewAdapter)
            }

            else -> super.onAdClicked()
        }
    }


    override fun onAdImpression() {
        when (kind) {
            1 -> {
                (listener as MediationNativeListener).onAdImpression(target as AbstractAdViewAdapter)
            }

            else -> super.onAdImpression()
        }
    }

    /**
     * Copies each asset of the loaded native ad into a new UnifiedNativeAdMapper and reports it as
     * a load for the adapter. Both override flags are set to true, so the mapper, not the
     * mediation layer, is reported as recording impressions and handling clicks. The mapper is
     * built before the casts, so a kind other than 1 fails only at the final call.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val unifiedNativeAdMapper: UnifiedNativeAdMapper = com.google.ads.mediation.a_2()
        unifiedNativeAdMapper.setHeadline(ad.zzh())
        unifiedNativeAdMapper.setImages(ad.zzk())
        unifiedNativeAdMapper.setBody(ad.zzf())
        unifiedNativeAdMapper.setIcon(ad.zzb())
        unifiedNativeAdMapper.setCallToAction(ad.zzg())
        unifiedNativeAdMapper.setAdvertiser(ad.zze())
        unifiedNativeAdMapper.setStarRating(ad.zzc())
        unifiedNativeAdMapper.setStore(ad.zzj())
        unifiedNativeAdMapper.setPrice(ad.zzi())
        unifiedNativeAdMapper.zzd(ad.zzd())
        unifiedNativeAdMapper.setOverrideImpressionRecording(true)
        unifiedNativeAdMapper.setOverrideClickHandling(true)
        unifiedNativeAdMapper.zze(ad.zza())
        (listener as MediationNativeListener).onAdLoaded(target as AbstractAdViewAdapter, unifiedNativeAdMapper)
    }

    /**
     * Passes this custom ad event and its asset name to the mediation listener with the adapter as
     * source; like zza, it assumes kind 1.
     */
    override fun zzb(customAd: zzbgr, assetName: String) {
        (listener as MediationNativeListener).zze(target as AbstractAdViewAdapter, customAd, assetName)
    }

    override fun zzc(customAd: zzbgr) {
        (listener as MediationNativeListener).zzd(target as AbstractAdViewAdapter, customAd)
    }


    private fun clearState() {
    }

    private fun resetState() {
    }
}
