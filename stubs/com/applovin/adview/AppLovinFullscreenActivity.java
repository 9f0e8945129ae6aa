// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): the screen that shows full-screen ads. No ad is ever shown, so
// a scheduled step closes it.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinFullscreenActivity extends Activity {
    private static final String TAG = "AppLovinFullscreen";

    /** Scheduled step of the full-screen ad: there is no ad to present, so the screen closes. */
    public static void b(AppLovinFullscreenActivity activity, Long timestamp) {
        Log.w(TAG, "no full-screen ad to present (" + timestamp + "); closing");
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
