// Stand-in for the Google Mobile Ads Mintegral mediation adapter
// (com.google.ads.mediation:mintegral, not served): its log tag.
package com.google.ads.mediation.mintegral;

public final class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";

    private MintegralMediationAdapter() {
    }
}
