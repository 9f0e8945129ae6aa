// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): the
// interstitial (and app-open) ad. Loading never fills it; the listener's type belongs to the app's
// Vungle classes, so the load is only logged as "no fill".
package com.vungle.ads;

import android.content.Context;
import android.util.Log;

public class e1 {
    private final String placementId;
    private final AdConfig adConfig;
    private Object adListener;

    public e1(Context context, String placementId, AdConfig adConfig) {
        this.placementId = placementId;
        this.adConfig = adConfig;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        Log.w("Vungle", "no fill for interstitial " + placementId);
    }
}
