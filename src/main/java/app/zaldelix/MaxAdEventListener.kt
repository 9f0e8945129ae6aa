/*
 * Routes AppLovin MAX interstitial events to one of six screens picked by `kind`, casting `target`
 * to that screen's type. A successful load resets the screen's retry counter and shows the ad at
 * once if it is ready. A failed load raises the counter and posts a reload after 2 to the power of
 * the counter seconds, while a failed display reloads immediately. When the ad is closed, the
 * theme screen records the watch time under a per-theme preference key and applies the theme, the
 * burnout screen stores a time and saves its result, and the question fragments open their test
 * result.
 */
package app.zaldelix

import android.content.Context
import android.os.Handler
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionFearFallingFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionQualityFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionStressManagementFragment
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import com.brivotra.android.milestone.R

/**
 * `target` must match `kind` (0 `ThemeDetailInfoActivity`, 1 `BurnoutTestActivity`, 2 to 4 the
 * named question fragments, anything else `QuestionStressManagementFragment`), otherwise the cast
 * throws `ClassCastException`. Kind 0 here is a real screen, unlike in `InterstitialLoadCallback`.
 */
class MaxAdEventListener(val target: Any,
                         val kind: Int) :
    MaxAdListener {
    /**
     * Resetting the counter (`timeoutSeconds`, `score` or `pendingDelay`) to 0.0 makes the next
     * run of failures start again at a 2 second wait. Because `showAd` is called right here, every
     * successful load is displayed with no further call, provided `isReady` is true.
     */
    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            0 -> {
                val activity = target as ThemeDetailInfoActivity
                activity.timeoutSeconds = 0.0
                if (activity.interstitialAd.isReady) activity.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
            1 -> {
                val activity = target as BurnoutTestActivity
                activity.score = 0.0
                if (activity.interstitialAd.isReady()) activity.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
            2 -> {
                val fragment = target as QuestionFearFallingFragment
                fragment.pendingDelay = 0.0
                if (fragment.interstitialAd.isReady()) fragment.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
            3 -> {
                val fragment = target as QuestionQualityFragment
                fragment.pendingDelay = 0.0
                if (fragment.interstitialAd.isReady()) fragment.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
            4 -> {
                val fragment = target as QuestionSatisfiedFragment
                fragment.pendingDelay = 0.0
                if (fragment.interstitialAd.isReady()) fragment.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
            else -> {
                val fragment = target as QuestionStressManagementFragment
                fragment.pendingDelay = 0.0
                if (fragment.interstitialAd.isReady()) fragment.interstitialAd.showAd()
                Log.e("applovin ad", "onAdLoaded")
            }
        }
    }

    /**
     * Kind 1 does nothing and every other kind only logs; no screen state changes when the ad
     * appears.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            0 -> Log.e("applovin ad", "onAdDisplayed")
            1 -> Unit
            2 -> Log.e("applovin ad", "onAdDisplayed")
            3 -> Log.e("applovin ad", "onAdDisplayed")
            4 -> Log.e("applovin ad", "onAdDisplayed")
            else -> Log.e("applovin ad", "onAdDisplayed")
        }
    }

    /**
     * Each screen's next step after the ad runs only from this callback, once the user has
     * dismissed the ad.
     */
    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            0 -> {
                Log.e("applovin ad", "onAdHidden")
                val activity = target as ThemeDetailInfoActivity
                val editor = activity.getSharedPreferences("adWatch", Context.MODE_PRIVATE).edit()
                val viewModel = activity.viewModel
                // Remember when the ad for the selected theme was watched
                val themeTitle: String
                // title is compared with localized strings and mapped to fixed English titles,
                // so the stored key does not depend on the UI language. Unmatched names fall back
                // to the first title of each list.
                if (viewModel.type.d() == "sticker") {
                    // The title is matched against strings from the current locale. For example,
                    // if it equals `getString(R.string.moon)`, `themeTitle` becomes "Moon" and the
                    // key "Moon_time". Sticker and color titles can map to the same English name
                    // ("Zombie", "Moon"), and then they use the same key.
                    when (viewModel.title.d()) {
                        activity.getString(R.string.demian) -> themeTitle = "Demian"
                        activity.getString(R.string.plant) -> themeTitle = "Plant"
                        activity.getString(R.string.nailed_it) -> themeTitle = "You nailed it."
                        activity.getString(R.string.duckbae) -> themeTitle = "Duckbae"
                        activity.getString(R.string.zombie) -> themeTitle = "Zombie"
                        activity.getString(R.string.moon) -> themeTitle = "Moon"
                        activity.getString(R.string.pic) -> themeTitle = "A piece of Cake"
                        activity.getString(R.string.super_nova) -> themeTitle = "Super Nova"
                        activity.getString(R.string.evolution) -> themeTitle = "Evolution"
                        activity.getString(R.string.magician) -> themeTitle = "Time Magician"
                        activity.getString(R.string.fine) -> themeTitle = "Will be fine"
                        activity.getString(R.string.ponpon) -> themeTitle = "Ponpon"
                        else -> themeTitle = "Demian"
                    }
                } else {
                    when (viewModel.title.d()) {
                        activity.getString(R.string.color_full) -> themeTitle = "Color-full"
                        activity.getString(R.string.color_theme_zombie) -> themeTitle = "Zombie"
                        activity.getString(R.string.color_theme_moon) -> themeTitle = "Moon"
                        activity.getString(R.string.about_time) -> themeTitle = "About Time"
                        activity.getString(R.string.the_devil_wears_prad) -> themeTitle =
                            "The Devil Wears Prad@"
                        activity.getString(R.string.blade_runner_midnight) -> themeTitle =
                            "Blade Runner Midnight"
                        activity.getString(R.string.colors_of_squid_game) -> themeTitle =
                            "Colors of Squid Game"
                        activity.getString(R.string.amadeus) -> themeTitle = "Amadeus"
                        activity.getString(R.string.inside_out_colors) -> themeTitle =
                            "Inside Out Colors"
                        activity.getString(R.string.coffee_prince) -> themeTitle = "Coffee Prince"
                        else -> themeTitle = "Color-full"
                    }
                }
                // The value is `LocalDateTime.toString()`, ISO-8601 local time with no zone
                // offset, so code reading it back needs `LocalDateTime.parse` and the device's
                // time zone.
                editor.putString(themeTitle + "_time", LocalDateTime.now().toString())
                // `apply` updates the in-memory preferences at once and writes to disk in the
                // background, so `applyTheme` on the next line already sees the new time if it
                // reads the same preferences.
                editor.apply()
                activity.applyTheme(activity.restartDialog)
            }
            1 -> {
                Log.e("applovin ad", "onAdHidden")
                val activity = target as BurnoutTestActivity
                val editor = activity.getSharedPreferences("adWatch", Context.MODE_PRIVATE).edit()
                // This is one shared key, "time", in the same "adWatch" file, overwritten on every
                // close.
                editor.putString("time", LocalDateTime.now().toString())
                // commit writes synchronously on this thread, so the value is on disk before
                // the result is saved.
                editor.commit()
                BurnoutTestActivity.saveResultAndNavigate(activity)
            }
            2 -> {
                Log.e("applovin ad", "onAdHidden")
                // The question fragments write no preferences; closing the ad leads straight to
                // their test result.
                QuestionFearFallingFragment.launchTestResult(target as QuestionFearFallingFragment)
            }
            3 -> {
                Log.e("applovin ad", "onAdHidden")
                QuestionQualityFragment.launchTestResult(target as QuestionQualityFragment)
            }
            4 -> {
                Log.e("applovin ad", "onAdHidden")
                QuestionSatisfiedFragment.launchTestResult(target as QuestionSatisfiedFragment)
            }
            else -> {
                Log.e("applovin ad", "onAdHidden")
                QuestionStressManagementFragment.launchTestResult(target as QuestionStressManagementFragment)
            }
        }
    }

    // Retries loading with exponential backoff, capped at 2^6 seconds
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Worked example: the counter goes from 0 to 1, the wait is 2^1 = 2 s, which is 2000 ms.
        // The second failure waits 4 s, and from the sixth failure on `min` holds the exponent at
        // 6, giving 64 s. The counter is a `Double`, so `toLong` truncates the `pow` result.
        when (kind) {
            0 -> {
                val activity = target as ThemeDetailInfoActivity
                activity.timeoutSeconds += 1
                val delaySeconds = 2.0.pow(Math.min(6.0, activity.timeoutSeconds)).toLong()
                // A no-argument `Handler` binds to the calling thread's `Looper`, so the reload
                // runs on that thread. The posted lambda keeps a reference to the activity until
                // it runs.
                Handler().postDelayed({ activity.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
                Log.e("applovin ad", "onAdLoadFailed")
            }
            1 -> {
                val activity = target as BurnoutTestActivity
                activity.score += 1
                val delaySeconds = 2.0.pow(Math.min(6.0, activity.score)).toLong()
                // Kind 1 follows the same backoff through its `score` field but writes no log.
                Handler().postDelayed({ activity.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
            }
            2 -> {
                val fragment = target as QuestionFearFallingFragment
                fragment.pendingDelay += 1
                val delaySeconds = 2.0.pow(min(6.0, fragment.pendingDelay)).toLong()
                Handler().postDelayed({ fragment.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
                Log.e("applovin ad", "onAdLoadFailed")
            }
            3 -> {
                val fragment = target as QuestionQualityFragment
                fragment.pendingDelay += 1
                val delaySeconds = 2.0.pow(min(6.0, fragment.pendingDelay)).toLong()
                Handler().postDelayed({ fragment.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
                Log.e("applovin ad", "onAdLoadFailed")
            }
            4 -> {
                val fragment = target as QuestionSatisfiedFragment
                fragment.pendingDelay += 1
                val delaySeconds = 2.0.pow(min(6.0, fragment.pendingDelay)).toLong()
                Handler().postDelayed({ fragment.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
                Log.e("applovin ad", "onAdLoadFailed")
            }
            else -> {
                val fragment = target as QuestionStressManagementFragment
                fragment.pendingDelay += 1
                val delaySeconds = 2.0.pow(min(6.0, fragment.pendingDelay)).toLong()
                Handler().postDelayed({ fragment.interstitialAd.loadAd() }, TimeUnit.SECONDS.toMillis(delaySeconds))
                Log.e("applovin ad", "onAdLoadFailed")
            }
        }
    }

    /**
     * The reload happens immediately, without backoff, and leaves the retry counter unchanged.
     * Because `onAdLoaded` shows the ad as soon as it loads, a successful reload triggers another
     * display attempt.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            0 -> {
                Log.e("applovin ad", "onAdDisplayFailed")
                val activity = target as ThemeDetailInfoActivity
                activity.interstitialAd.loadAd()
            }
            1 -> {
                val activity = target as BurnoutTestActivity
                activity.interstitialAd.loadAd()
            }
            2 -> {
                Log.e("applovin ad", "onAdDisplayFailed")
                val fragment = target as QuestionFearFallingFragment
                fragment.interstitialAd.loadAd()
            }
            3 -> {
                Log.e("applovin ad", "onAdDisplayFailed")
                val fragment = target as QuestionQualityFragment
                fragment.interstitialAd.loadAd()
            }
            4 -> {
                Log.e("applovin ad", "onAdDisplayFailed")
                val fragment = target as QuestionSatisfiedFragment
                fragment.interstitialAd.loadAd()
            }
            else -> {
                Log.e("applovin ad", "onAdDisplayFailed")
                val fragment = target as QuestionStressManagementFragment
                fragment.interstitialAd.loadAd()
            }
        }
    }

    /**
     * Every branch logs the same message, and clicks change no state.
     */
    override fun onAdClicked(ad: MaxAd) {
        when (kind) {
            0 -> Log.e("applovin ad", "onAdClicked")
            1 -> Log.e("applovin ad", "onAdClicked")
            2 -> Log.e("applovin ad", "onAdClicked")
            3 -> Log.e("applovin ad", "onAdClicked")
            4 -> Log.e("applovin ad", "onAdClicked")
            else -> Log.e("applovin ad", "onAdClicked")
        }
    }
}
