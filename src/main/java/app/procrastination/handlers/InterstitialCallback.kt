/*
 * Reacts to the full-screen events of the interstitial shown from the fear-of-falling question
 * handlers. Dismissal launches the test result and drops the ad reference. A failure to show drops
 * the reference and starts a new load without navigating. The click, impression and shown events
 * do nothing, and every branch on variant runs the same steps for 0 and for any other value.
 */
package app.procrastination.handlers

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionFearFallingFragment

class InterstitialCallback(private val fragment : QuestionFearFallingFragment, private val variant : Int) : FullScreenContentCallback() {

    override fun onAdClicked() {
        when(variant) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when(variant) {
            0 -> {
                QuestionFearFallingFragment.launchTestResult(fragment)
                // The reference is cleared after use, since an interstitial that has been shown
                // cannot be shown again; the handlers then load a new one when the reference is
                // null.
                fragment.googleInterstitialAd = null
            }
            else -> {
                QuestionFearFallingFragment.launchTestResult(fragment)
                fragment.googleInterstitialAd = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when(variant) {
            0 -> {
                fragment.googleInterstitialAd = null
                // This path does not launch the result, so the user stays on the question.
                QuestionFearFallingFragment.loadInterstitialAd(fragment)
            }
            else -> {
                fragment.googleInterstitialAd = null
                QuestionFearFallingFragment.loadInterstitialAd(fragment)
            }
        }
    }

    override fun onAdImpression() {
        when(variant) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when(variant) {
            0 -> {

            }
            else -> {

            }
        }

    }
}
