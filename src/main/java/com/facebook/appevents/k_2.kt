package com.facebook.appevents

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * The app's reward listener for rewarded ads whose reward is handled when the ad is dismissed;
 * [kind] names the call site (27: the theme shop's gift button, whose FullScreenContentCallback
 * stores the watch time and applies the theme). The reward itself is only logged.
 */
class k_2(private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        Log.d("earnedReward", "kind $kind: ${reward.amount} ${reward.type}")
    }
}
