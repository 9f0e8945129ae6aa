package com.inmobi.media;

import android.util.Log;

/** Moves a native InMobi ad's renderer to a new state; no ad ever fills, so nothing is drawn. */
public final class l9_2 {
    private l9_2() {
    }

    public static void a(b9_2 renderer, c9_2 state) {
        Log.d("InMobi", "native ad state change with no ad");
    }
}
