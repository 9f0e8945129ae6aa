package com.inmobi.media;

import android.content.Context;
import android.util.Log;

/** The InMobi SDK's device checks; {@link c} is one run with a context. */
public final class w0_2 {
    private w0_2() {
    }

    /** One device check; no ad ever fills, so its result is only logged. */
    public static final class c {
        public static void a(Context context, c check) {
            Log.d("InMobi", "device check in " + context.getPackageName());
        }
    }
}
