// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the Amazon Publisher Services adapter; it never fills.
package com.ironsource.adapters.aps;

import android.util.Log;

public class APSAdapter {
    /** Loads the ad of an instance: no fill. */
    public static void c(String instanceKey, APSAdapter adapter) {
        Log.w("APSAdapter", "no fill for " + instanceKey);
    }
}
