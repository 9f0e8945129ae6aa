package com.inmobi.media;

import android.util.Log;

/** Opens the landing page of an InMobi ad unit ({@link g_2}); no ad ever fills, so there is none. */
public final class a1_2 {
    private a1_2() {
    }

    /** Opens {@code url} for {@code unit}; with no ad shown the request is only logged. */
    public static void b(g_2 unit, String url) {
        Log.d("InMobi", "landing page for an ad unit with no ad: " + url);
    }
}
