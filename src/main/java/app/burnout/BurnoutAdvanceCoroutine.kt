package app.burnout

import android.widget.TextView
import app.ads.FullScreenCallback
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import kotlinx.coroutines.delay

class BurnoutAdvanceCoroutine(
    private val activity: BurnoutTestActivity,
    private val nextButton: TextView
) {
    
    // Waits briefly, then moves to the next question or finishes the test on the last page
    suspend fun advance() {
        delay(300)
        
        // Page 14 is the last of 15 pages (0 to 14). Other pages move forward one page and raise
        // the view model's page count by one.
        if (activity.binding.burnoutTestViewPager.currentItem != 14) {
            activity.binding.burnoutTestViewPager.currentItem++
            activity.viewModel.let { it.currentPage.postValue(it.currentPage.value!! + 1) }
            nextButton.setBackgroundResource(R.drawable.ic_next_button_enabled)
        } else {
            val isAnonymous = activity.auth.currentUser?.isAnonymous == true

            // Anonymous users, or users who are not paying members, get an interstitial first. If none is
            // loaded, one is requested instead of navigating.
            if (isAnonymous || (activity.viewModel.isPaid.value == false)) {
                if (activity.googleInterstitialAd != null) {
                    activity.googleInterstitialAd?.show(activity)
                    activity.googleInterstitialAd?.fullScreenContentCallback = FullScreenCallback(activity, 2)
                } else {
                    BurnoutTestActivity.loadMaxInterstitial(activity)
                }
            } else {
                // Only a signed-in user with a ready result saves and navigates directly.
                BurnoutTestActivity.saveResultAndNavigate(activity)
            }
        }
    }
}
