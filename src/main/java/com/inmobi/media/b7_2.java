package com.inmobi.media;

import android.content.Context;
import android.util.Log;

/** A part of an InMobi ad that starts with a context; no ad ever fills, so nothing starts. */
public final class b7_2 {
    public static void a(b7_2 part, Context context) {
        Log.d("InMobi", "ad part started with no ad in " + context.getPackageName());
    }
}
