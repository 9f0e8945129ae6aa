/*
 * Receives native-ad load events from the MAX SDK and places the loaded view into the host
 * screen's ad container. The mode decides the class the host is cast to: 0 casts it to
 * TimerActivity and anything else to SchedulerActivity. The host passed in must really be that
 * class, or the cast throws ClassCastException. Clicks defer to the base listener, and load
 * failures are ignored.
 */
package app.callback

import app.purchase.StepCounterActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

class NativeAdListener(
    val host: StepCounterActivity,
    val mode: Int
) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {
        when (mode) {
            0 -> super.onNativeAdClicked(ad)
            else -> super.onNativeAdClicked(ad)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        when (mode) {
            0 -> return
            else -> return
        }
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        when (mode) {
            0 -> {
                val activity = host as TimerActivity
                // Destroys the ad held before through the loader, then stores the new one, so each
                // screen keeps one loaded ad. removeAllViews clears the old view before the new
                // one is added.
                if (activity.maxAd != null) activity.nativeAdLoader?.destroy(activity.maxAd as MaxAd)
                activity.maxAd = ad
                activity.adContainer?.removeAllViews()
                activity.adContainer?.addView(nativeAdView)
            }

            else -> {
                val activity = host as SchedulerActivity
                if (activity.nativeAd != null) activity.nativeAdLoader?.destroy(activity.nativeAd as MaxAd)
                activity.nativeAd = ad
                activity.adContainer?.removeAllViews()
                activity.adContainer?.addView(nativeAdView)
            }

        }
    }
}
