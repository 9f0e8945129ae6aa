/*
 * Creates a Vungle rewarded ad with the given AdConfig, registers the adapter as its listener,
 * sets a user id when one is present and loads with the given markup. On failure it logs a warning
 * and forwards the error to adapter.callback.
 */
package mediation.vungle2

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.RewardedAd

import mediation.vungle.AdSetupTask

class VungleRewardedAdLoader(private val adapter: VungleRewardedAdapter, private val context: Context, private val placementId: String, private val adConfig: AdConfig, private val userId: String?, private val adMarkup: String?) : AdSetupTask {
    override fun loadAd() {
        // Throws NullPointerException when the adapter has no presenter, before the rewarded ad is
        // created.
        adapter.presenter!!
        adapter.rewardedAd = RewardedAd(context, placementId, adConfig)
        adapter.rewardedAd.setAdListener(adapter)
        // TextUtils.isEmpty is true for both null and "", so the !! on the next line is only
        // reached with a non-empty string.
        if (!TextUtils.isEmpty(userId)) {
            adapter.rewardedAd.setUserId(userId!!)
        }
        adapter.rewardedAd.load(adMarkup)
    }

    override fun onAdLoadFailed(adError: AdError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        adapter.callback!!.onFailure(adError)
    }
}
