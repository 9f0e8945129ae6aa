// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): a
// banner view. Loading never fills it; the listener's type belongs to the app's Vungle classes, so
// the load is only logged as "no fill".
package com.vungle.ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public class VungleBannerView extends RelativeLayout {
    private final String placementId;
    private final VungleAdSize adSize;
    private final AdConfig adConfig = new AdConfig();
    private Object adListener;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        Log.w("Vungle", "no fill for banner " + placementId + " (" + adSize + ")");
    }
}
