// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): events of a
// shown rewarded ad.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem rewardItem);

    void onUserEarnedRewardFail(int errorCode, String errorMessage);
}
