// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the InMobi interstitial adapter. InMobi never fills here, so
// there is no ad to show.
package com.ironsource.adapters.inmobi.interstitial;

import android.util.Log;
import com.inmobi.ads.InMobiInterstitial;

public class InMobiInterstitialAdapter {
    /** Shows the interstitial. */
    public static void a(InMobiInterstitial interstitial) {
        Log.w("InMobiInterstitialAdapter", "show: no ad loaded");
    }
}
