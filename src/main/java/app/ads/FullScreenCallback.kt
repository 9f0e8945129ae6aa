/*
 * Routes full-screen ad events back to the object that showed the ad, chosen by an integer ad
 * type. target is cast to the class matching adType, so the two must be passed together; a
 * mismatch throws ClassCastException on the first handled event. The app open type tracks its
 * showing flag and reloads after dismissal, while the test types move on to their results when
 * dismissed and request another ad when showing fails.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.chatbot.ChatBotFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionQualityFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment

class FullScreenCallback(
    val target: Any,
    val adType: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (adType) {
            // Clearing appOpenAd before loadAd matters: loadAd returns early while isAdAvailable
            // still sees a fresh ad, so otherwise nothing new would load.
            AD_TYPE_APP_OPEN -> {
                val manager = target as AppOpenManager
                manager.appOpenAd = null
                manager.isFullScreenShowing = false
                manager.loadAd()
            }
            AD_TYPE_CHATBOT -> {
                val fragment = target as ChatBotFragment
                fragment.loadRewardAd()
            }
            AD_TYPE_BURNOUT -> {
                // The result screen is launched before the ad reference is dropped.
                val activity = target as BurnoutTestActivity
                BurnoutTestActivity.saveResultAndNavigate(activity)
                activity.googleInterstitialAd = null
            }
            AD_TYPE_QUALITY -> {
                val fragment = target as QuestionQualityFragment
                QuestionQualityFragment.launchTestResult(fragment)
                fragment.googleInterstitialAd = null
            }
            AD_TYPE_SATISFACTION -> {
                val fragment = target as QuestionSatisfiedFragment
                QuestionSatisfiedFragment.launchTestResult(fragment)
                fragment.googleInterstitialAd = null
            }
        }
    }

    /**
     * Only the three test types react to a show failure; app open and chatbot failures are
     * ignored. Each clears its ad before requesting another.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (adType) {
            AD_TYPE_BURNOUT -> {
                val activity = target as BurnoutTestActivity
                activity.googleInterstitialAd = null
                BurnoutTestActivity.loadMaxInterstitial(activity)
            }
            AD_TYPE_QUALITY -> {
                val fragment = target as QuestionQualityFragment
                fragment.googleInterstitialAd = null
                QuestionQualityFragment.loadInterstitialAd(fragment)
            }
            AD_TYPE_SATISFACTION -> {
                val fragment = target as QuestionSatisfiedFragment
                fragment.googleInterstitialAd = null
                QuestionSatisfiedFragment.loadInterstitialAd(fragment)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (adType) {
            AD_TYPE_APP_OPEN -> {
                val manager = target as AppOpenManager
                // Set here and cleared on dismissal, this flag stops AppOpenManager.onStart from
                // showing a second ad and onActivityStarted from recording the ad's activity.
                manager.isFullScreenShowing = true
            }
        }
    }

    /**
     * Only the app open type forwards clicks and impressions to the base class; the others drop
     * them.
     */
    override fun onAdClicked() {
        when (adType) {
            AD_TYPE_APP_OPEN -> super.onAdClicked()
        }
    }

    override fun onAdImpression() {
        when (adType) {
            AD_TYPE_APP_OPEN -> super.onAdImpression()
        }
    }

    /**
     * Callers must pass one of these codes; AppOpenManager passes 0, and any unknown code makes
     * every event a no-op.
     */
    companion object {
        private const val AD_TYPE_APP_OPEN = 0
        private const val AD_TYPE_CHATBOT = 1
        private const val AD_TYPE_BURNOUT = 2
        private const val AD_TYPE_QUALITY = 3
        private const val AD_TYPE_SATISFACTION = 4
    }
}
