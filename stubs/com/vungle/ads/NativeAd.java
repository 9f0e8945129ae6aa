// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): a
// native ad. Loading never fills it; the listener's type belongs to the app's Vungle classes, so
// the load is only logged as "no fill".
package com.vungle.ads;

import android.content.Context;
import android.util.Log;

public class NativeAd {
    private final String placementId;
    private final AdConfig adConfig = new AdConfig();
    private int adOptionsPosition;
    private Object adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdOptionsPosition(int adOptionsPosition) {
        this.adOptionsPosition = adOptionsPosition;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        Log.w("Vungle", "no fill for native ad " + placementId);
    }
}
