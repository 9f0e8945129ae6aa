/*
 * Reacts to the full-screen events of the stress question's interstitial ad. Dismissal opens the
 * test result and clears the fragment's ad reference. A failure to show clears the reference and
 * requests a new ad. mode is 0 when the ad comes from the first option and 1 when it comes from
 * the second.
 */
package app.procrastination.handlers

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment

class StressAdCallback(val questionStressManagementFragment: QuestionStressManagementFragment,val mode:Int): FullScreenContentCallback() {
    /**
     * No action is taken on clicks in either mode.
     */
    override fun onAdClicked() {

        // Called when a click is recorded for an ad.

        when(mode){
            0->{

            }
            else->{

            }
        }
    }

    /**
     * An interstitial can be shown only once, so clearing googleInterstitialAd makes the next show
     * path load a fresh ad instead.
     */
    override fun onAdDismissedFullScreenContent() {

        when(mode){
            0->{
                    QuestionStressManagementFragment.launchTestResult(questionStressManagementFragment)
                questionStressManagementFragment.googleInterstitialAd = null

            }else->{
                QuestionStressManagementFragment.launchTestResult(questionStressManagementFragment)
                questionStressManagementFragment.googleInterstitialAd = null

            }
        }
    }

    /**
     * The reference is dropped before loadInterstitialAd, so the failed ad is never shown again.
     * The result screen is not launched on this path.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.

        when(mode){

            0->{
                questionStressManagementFragment.googleInterstitialAd = null
                QuestionStressManagementFragment.loadInterstitialAd(questionStressManagementFragment)

            }else->{
                questionStressManagementFragment.googleInterstitialAd = null
                QuestionStressManagementFragment.loadInterstitialAd(questionStressManagementFragment)

            }
        }


    }

    /**
     * Impressions are not acted on in either mode.
     */
    override fun onAdImpression() {

        when(mode){
            0->{

            }else->{

            }
        }
    }

    /**
     * Nothing is done when the ad appears. The result waits for dismissal.
     */
    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        when(mode){

            0->{

            }else->{

            }
        }
    }
}
