package com.inmobi.media;

import android.util.Log;

/** An update for an InMobi ad container ({@link z1_2}); no ad ever fills, so none applies. */
public final class v7_2 {
    public static void a(z1_2 container, v7_2 update) {
        Log.d("InMobi", "container update with no ad");
    }
}
