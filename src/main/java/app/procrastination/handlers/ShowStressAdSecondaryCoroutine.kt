/*
 * Marks the second stress option, crastinationQ9SecondText, as wrong and then either opens the
 * test result directly or goes through the interstitial ad. The ad path attaches a
 * StressAdCallback in mode 1. run does not suspend.
 */
package app.procrastination.handlers

import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment

class ShowStressAdSecondaryCoroutine(val view: View, val fragment: QuestionStressManagementFragment) {
        fun run() {
            fragment.apply {
                this@ShowStressAdSecondaryCoroutine.view.background = resources.getDrawable(R.drawable.rectangular_error_round_shape,null)
                binding.crastinationQ9SecondText.setCompoundDrawablesWithIntrinsicBounds(null,resources.getDrawable(R.drawable.ic_clear,null),null,null)
                // Non-anonymous users skip the ad unless the premium flag is explicitly false
                if(viewModel.firebaseAuth.value?.currentUser?.isAnonymous != true && viewModel.isPaid.value != false){
                    // Anonymous users never reach this branch. A null currentUser does reach it
                    // whenever isPaid is true or null.
                    QuestionStressManagementFragment.launchTestResult(this)

                }else{
                    // Without a loaded ad, only loadInterstitialAd is called, so the result is not
                    // launched from this path.
                    if (googleInterstitialAd != null) {
                        googleInterstitialAd?.show(requireActivity())
                        googleInterstitialAd?.fullScreenContentCallback = StressAdCallback(this,1)

                    } else {
                        QuestionStressManagementFragment.loadInterstitialAd(this)

                    }
                }
            }
        }
    }
