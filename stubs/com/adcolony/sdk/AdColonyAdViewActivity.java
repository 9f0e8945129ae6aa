// Stand-in for the AdColony SDK (not served, so a plain stand-in; no ad ever fills): the screen of
// an expanded banner ad.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyAdViewActivity extends Activity {
    /** Closes the screen once its ad view is gone. */
    public void e() {
        if (!isFinishing()) {
            finish();
        }
    }
}
