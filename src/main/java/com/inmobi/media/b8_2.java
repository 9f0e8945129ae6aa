package com.inmobi.media;

import android.util.Log;

/** Takes the answer ({@link ie_2}) to an InMobi ad request; no ad ever fills, so it holds none. */
public final class b8_2 {
    public static void a(b8_2 loader, ie_2 response) {
        Log.d("InMobi", "ad answer with no ad");
    }
}
