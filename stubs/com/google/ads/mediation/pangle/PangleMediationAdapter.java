// Stand-in for the Google Mobile Ads Pangle mediation adapter (com.google.ads.mediation:pangle, not
// served): its log tag.
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";

    private PangleMediationAdapter() {
    }
}
