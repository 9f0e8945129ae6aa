// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the InMobi rewarded-video adapter. InMobi never fills here, so
// there is no ad to show.
package com.ironsource.adapters.inmobi.rewardedvideo;

import android.util.Log;
import com.inmobi.ads.InMobiInterstitial;

public class InMobiRewardedVideoAdapter {
    /** Shows the rewarded video. */
    public static void a(InMobiInterstitial interstitial) {
        Log.w("InMobiRewardedVideoAdapter", "show: no ad loaded");
    }
}
