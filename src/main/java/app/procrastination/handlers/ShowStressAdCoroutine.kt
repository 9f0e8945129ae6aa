/*
 * Marks the first stress option as wrong and then either opens the test result directly or goes
 * through the interstitial ad. run does not suspend even though it is launched in a coroutine.
 */
package app.procrastination.handlers

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment

class ShowStressAdCoroutine(val view: View, val fragment: QuestionStressManagementFragment) {
    fun run() {
        fragment.apply {
            this@ShowStressAdCoroutine.view.background = resources.getDrawable(R.drawable.rectangular_error_round_shape,null)
            binding.crastinationQ9firstText.setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(R.drawable.ic_clear,null),null,null)
            // Non-anonymous users skip the ad unless the premium flag is explicitly false
            if(viewModel.firebaseAuth.value?.currentUser?.isAnonymous != true && viewModel.isPaid.value != false){
                // A signed-out user, whose currentUser is null, also takes this branch when isPaid
                // is not false, because a null isAnonymous is not equal to true.
                QuestionStressManagementFragment.launchTestResult(this)

            }else{
                // With a loaded ad, it is shown and a mode 0 callback moves to the result after
                // dismissal. Without one, this path only requests a load.
                if (googleInterstitialAd != null) {
                    googleInterstitialAd?.show(requireActivity())
                    googleInterstitialAd?.fullScreenContentCallback = StressAdCallback(this,0)

                } else {
                    QuestionStressManagementFragment.loadInterstitialAd(this)

                }
            }
        }
    }
}
