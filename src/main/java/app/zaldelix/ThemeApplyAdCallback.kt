/*
 * Records when a full-screen ad on the theme detail screen is closed, then applies the theme. On
 * dismissal it writes the current time, under a key built by BoolToStringFormatter from keyPrefix
 * and "_time", and passes the activity's restartDialog to applyTheme. If the ad fails to show, it
 * clears mRewardedAd and asks the activity to load an interstitial ad instead.
 */
package app.zaldelix

import android.content.SharedPreferences
import android.util.Log
import app.dispatch2.BoolToStringFormatter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import java.time.LocalDateTime

class ThemeApplyAdCallback(val preferences: SharedPreferences, val keyPrefix: String, val activity: ThemeDetailInfoActivity) : FullScreenContentCallback() {
    override fun onAdClicked() {
    }

    override fun onAdDismissedFullScreenContent() {
        var edit: SharedPreferences.Editor? = this.preferences.edit()
        var sb: StringBuilder? = StringBuilder()
        edit?.putString(
            BoolToStringFormatter.buildKey(sb, keyPrefix, "_time"),
            LocalDateTime.now().toString()
        )
        // apply() saves in the background, so applyTheme on the next line can run before the
        // timestamp is on disk.
        edit?.apply()
        this.activity.applyTheme(this.activity.restartDialog)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        this.activity.mRewardedAd = null
        Log.e("보상형 error", adError.message)
        ThemeDetailInfoActivity.loadInterstitialAd(this.activity)
    }

    override fun onAdShowedFullScreenContent() {
    }
}
