// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): the internal view an ad is rendered in. It never holds an ad.
package com.inmobi.media;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class ib extends FrameLayout {
    private static final String TAG = "InMobi";

    public ib(Context context) {
        super(context);
    }

    /** Hands a message to the rendered ad; with no ad rendered it is dropped. */
    public static void a(ib view, String message) {
        Log.d(TAG, "message for an ad view with no ad: " + message);
    }

    /** Layout pass of the rendered ad; with no ad rendered there is nothing to measure. */
    public static void b(ib view) {
    }
}
