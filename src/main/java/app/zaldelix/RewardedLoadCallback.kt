package app.zaldelix

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity

/**
 * mRewardedAd holds the last loaded ad, or null after a failed load; null means nothing to show.
 */
class RewardedLoadCallback(val activity: ThemeDetailInfoActivity) :
    RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("보상형 광고 초기화 error: ", adError.message)
        activity.mRewardedAd = null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.e("보상형 초기화 load ", "Ad was loaded.")
        activity.mRewardedAd = ad
    }
}
