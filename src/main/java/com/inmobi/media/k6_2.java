package com.inmobi.media;

import android.util.Log;

/** The media player of an InMobi ad; no ad ever fills, so it never plays. */
public final class k6_2 {
    public static void a(k6_2 player, h9_2 event) {
        Log.d("InMobi", "media event with no ad playing");
    }
}
