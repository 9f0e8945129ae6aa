package com.inmobi.media;

import android.content.Context;
import android.util.Log;
import android.view.WindowInsets;

/** Fits an InMobi full-screen ad to the window's insets; no ad ever fills, so none is shown. */
public final class q3_2 {
    private q3_2() {
    }

    public static void a(WindowInsets insets, Context context) {
        Log.d("InMobi", "window insets with no ad shown: top " + insets.getSystemWindowInsetTop());
    }
}
