/*
 * Keeps the result of a Google Mobile Ads interstitial load on the screen chosen by `kind`. On
 * success the loaded ad goes into that screen's `googleInterstitialAd`; on failure the field is
 * set to null. Both outcomes are logged. Kind 0 only logs, kinds 1 to 4 each cast `target` to a
 * specific activity or fragment type, and any other value goes to
 * `QuestionStressManagementFragment`.
 */
package app.zaldelix

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionFearFallingFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionQualityFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment

/**
 * `target` must be an instance of the type paired with `kind`, otherwise the cast throws
 * `ClassCastException` when the callback fires. Only kind 0 accepts any object, because that
 * branch never casts.
 */
class InterstitialLoadCallback(val target: Any,
                               val kind: Int) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            // Kind 0 only logs, so the loaded ad is not stored anywhere and no screen can show it.
            0 -> {
                Log.e("DEBUG: ", "Ad was loaded.")
            }
            1 -> {
                val activity = target as BurnoutTestActivity
                Log.e("DEBUG: ", "Ad was loaded.")
                activity.googleInterstitialAd = interstitialAd
            }
            2 -> {
                val fragment = target as QuestionFearFallingFragment
                Log.e("DEBUG: ", "Ad was loaded.")
                fragment.googleInterstitialAd = interstitialAd
            }
            3 -> {
                val fragment = target as QuestionQualityFragment
                Log.e("DEBUG: ", "Ad was loaded.")
                fragment.googleInterstitialAd = interstitialAd
            }
            4 -> {
                val fragment = target as QuestionSatisfiedFragment
                Log.e("DEBUG: ", "Ad was loaded.")
                fragment.googleInterstitialAd = interstitialAd
            }
            else -> {
                // Every `kind` outside 0 to 4, negative values included, falls through to this
                // branch.
                val fragment = target as QuestionStressManagementFragment
                Log.e("DEBUG: ", "Ad was loaded.")
                fragment.googleInterstitialAd = interstitialAd
            }
        }
    }

    /**
     * Nulling the field on failure means a screen that held an ad from an earlier load loses it,
     * so the field always matches the latest load attempt.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                Log.e("DEBUG: ", adError.message)
            }
            1 -> {
                val activity = target as BurnoutTestActivity
                Log.e("DEBUG: ", adError.message)
                activity.googleInterstitialAd = null
            }
            2 -> {
                val fragment = target as QuestionFearFallingFragment
                Log.e("DEBUG: ", adError.message)
                fragment.googleInterstitialAd = null
            }
            3 -> {
                val fragment = target as QuestionQualityFragment
                Log.e("DEBUG: ", adError.message)
                fragment.googleInterstitialAd = null
            }
            4 -> {
                val fragment = target as QuestionSatisfiedFragment
                Log.e("DEBUG: ", adError.message)
                fragment.googleInterstitialAd = null
            }
            else -> {
                val fragment = target as QuestionStressManagementFragment
                Log.e("DEBUG: ", adError.message)
                fragment.googleInterstitialAd = null
            }
        }
    }
}
