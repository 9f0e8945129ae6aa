// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): ad formats and the adaptive banner size.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");

    /** Widths from this many dp on get the leaderboard height. */
    private static final int LEADERBOARD_MIN_WIDTH_DP = 728;

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    /** The banner size, in dp, for the full width of the activity's display. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return getAdaptiveSize(Math.round(metrics.widthPixels / metrics.density), activity);
    }

    /** The banner size, in dp, for a width in dp: 50 dp high, 90 dp from leaderboard width on. */
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        int height = widthDp >= LEADERBOARD_MIN_WIDTH_DP ? 90 : 50;
        return new AppLovinSdkUtils.Size(widthDp, height);
    }

    @Override
    public String toString() {
        return label;
    }
}
