/*
 * Handles Google ad load failures by switching to an AppLovin MAX ad in the same slot. Kind 0
 * casts target to TimerActivity and loads a native ad, and kind 1 casts it to SettingFragment and
 * loads an adaptive banner. Any other kind casts it to SchedulerActivity and loads a native ad.
 * Each fallback stores its loader or view on the target, hides the target's Google adView and
 * starts loading at once. Successful Google loads are ignored for kinds 1 and 2 and passed to the
 * base AdListener otherwise.
 */
package app.callback

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment
import android.widget.FrameLayout

/**
 * target is cast by kind only inside onAdFailedToLoad, so a mismatched target and kind throws
 * ClassCastException only when a load fails.
 */
class AdLoadListener(val target: Any, val kind: Int) : AdListener() {
    override fun onAdLoaded() {
        when (kind) {
            1, 2 -> {
            }

            else -> super.onAdLoaded()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                target as TimerActivity
                target.binding.adView.visibility = View.GONE
                // The revenue listener and the native ad listener are both attached before loadAd,
                // so the results of this load reach the activity.
                target.nativeAdLoader = MaxNativeAdLoader("TIMER_NATIVE_AD_UNIT_ID", target).also { loader ->
                    loader.setRevenueListener(target.pickerListener)
                }
                target.nativeAdLoader?.setNativeAdListener(target.clickListener)
                target.nativeAdLoader?.apply {
                    // The binder maps native_layout's title and options view, and the
                    // MaxNativeAdView built from it is handed to loadAd to be filled.
                    val binder = MaxNativeAdViewBinder.Builder(R.layout.native_layout).setTitleTextViewId(R.id.title).setOptionsContentViewGroupId(R.id.options_view).build()
                    val ad = MaxNativeAdView(binder, target)
                    loadAd(ad)
                }
            }

            1 -> {
                target as SettingFragment
                target.binding.adView.visibility = View.GONE

                // The new banner replaces any earlier maxAdView stored on the fragment.
                target.maxAdView = MaxAdView("SETTING_BANNER_AD_UNIT_ID", target.mContext).also { adView ->
                    adView.setListener(target.adListener)
                }

                // Calculate the adaptive banner height based on the screen's width
                val adFormat = MaxAdFormat.BANNER
                val heightDp = adFormat.getAdaptiveSize(target.requireActivity()).height
                // The adaptive height comes back in dp and is converted to pixels; for example,
                // 50dp on a density 3.0 screen gives 150px.
                val heightPx = AppLovinSdkUtils.dpToPx(target.mContext, heightDp)
                target.maxAdView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)

                // These extra parameters ask MAX to serve an adaptive banner instead of a
                // fixed-size one.
                target.maxAdView?.setExtraParameter("adaptive_banner", "true")
                target.maxAdView?.setLocalExtraParameter("adaptive_banner_width", 400)
                val test = target.maxAdView?.adFormat?.getAdaptiveSize(400, target.context)?.height

                // The container is emptied first so it holds only this banner.
                target.binding.adContainer.removeAllViews()
                target.binding.adContainer.addView(target.maxAdView)

                // Load the ad
                target.maxAdView?.loadAd()
            }

            else -> {
                target as SchedulerActivity
                target.nativeAdLoader = MaxNativeAdLoader("SCHEDULER_NATIVE_AD_UNIT_ID", target).also { loader ->
                    loader.setRevenueListener(target.fragmentCallback)
                }
                target.nativeAdLoader?.setNativeAdListener(target.adListener)
                target.nativeAdLoader?.apply {
                    val binder = MaxNativeAdViewBinder.Builder(R.layout.native_layout).setTitleTextViewId(R.id.title).setOptionsContentViewGroupId(R.id.options_view).build()
                    val ad = MaxNativeAdView(binder, target)
                    loadAd(ad)
                }
                // Here the Google adView is hidden after loading starts, whereas kind 0 hides it
                // before creating the loader.
                target.binding.adView.visibility = View.GONE
            }
        }
    }

    private fun clearState() {
    }

    private fun resetState() {
    }
}
