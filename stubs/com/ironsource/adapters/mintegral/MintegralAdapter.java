// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the Mintegral adapter. Mintegral never fills here, so there is
// never an ad for its steps to act on.
package com.ironsource.adapters.mintegral;

import android.util.Log;
import com.mbridge.msdk.out.MBBannerView;

public class MintegralAdapter {
    private static final String TAG = "MintegralAdapter";

    /** Takes a loaded banner view. */
    public static void a(MBBannerView bannerView, MintegralAdapter adapter) {
        Log.w(TAG, "banner: no ad loaded");
    }

    /** Loads the ad of an instance: no fill. */
    public static void h(String instanceKey, MintegralAdapter adapter) {
        Log.w(TAG, "no fill for " + instanceKey);
    }
}
