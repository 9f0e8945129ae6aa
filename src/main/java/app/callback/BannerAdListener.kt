package app.callback

import android.view.View
import app.ui.binding.AdBannerBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

/**
 * Banner listener for the timer's dialogs; kind 0 is the "done" dialog of TimerActivity. The
 * banner's frame is shown once an ad has loaded and hidden when none can be loaded, so the dialog
 * never keeps an empty ad slot.
 */
class BannerAdListener(
    val kind: Int,
    val adBinding: AdBannerBinding,
    val activity: TimerActivity
) : AdListener() {
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                if (!activity.isDestroyed) adBinding.adView.visibility = View.VISIBLE
            }
            else -> super.onAdLoaded()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                if (!activity.isDestroyed) adBinding.adView.visibility = View.GONE
            }
            else -> super.onAdFailedToLoad(adError)
        }
    }
}
