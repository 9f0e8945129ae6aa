// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the reward a user
// earns, an amount of some type. The project's own classes implement it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
