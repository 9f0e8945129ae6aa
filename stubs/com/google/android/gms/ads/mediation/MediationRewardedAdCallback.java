// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): where a mediation
// adapter reports the events of its rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onVideoComplete();

    void onUserEarnedReward(RewardItem rewardItem);
}
