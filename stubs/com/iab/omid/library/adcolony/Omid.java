// Stand-in for OMID, the Open Measurement SDK as built into AdColony (not served, so a plain
// stand-in): activation of measurement.
package com.iab.omid.library.adcolony;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    /** Activates measurement for the app. */
    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
