package com.inmobi.media;

import android.util.Log;

/** A web view bridge of an InMobi ad; no ad ever fills, so no page is ever loaded. */
public final class kd_2 {
    public static void a(kd_2 bridge, Object message) {
        Log.d("InMobi", "bridge message with no ad page: " + message);
    }
}
