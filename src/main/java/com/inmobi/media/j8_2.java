package com.inmobi.media;

import android.util.Log;

/** An InMobi ad event sent to a receiver; no ad ever fills, so no event reaches one. */
public final class j8_2 {
    public static void a(Object receiver, j8_2 event) {
        Log.d("InMobi", "ad event with no ad for " + receiver);
    }
}
