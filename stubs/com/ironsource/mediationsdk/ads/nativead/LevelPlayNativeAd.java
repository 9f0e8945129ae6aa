// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): a native ad; none ever fills.
package com.ironsource.mediationsdk.ads.nativead;

import android.util.Log;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    /** Reports a failed load of the native ad. */
    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        Log.w("LevelPlayNativeAd", "load failed: " + error);
    }
}
