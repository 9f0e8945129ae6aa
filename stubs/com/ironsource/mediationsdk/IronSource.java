// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): the SDK entry point, told about the activity lifecycle.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    /** No ad unit is ever shown, so no ad state follows the activity. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
