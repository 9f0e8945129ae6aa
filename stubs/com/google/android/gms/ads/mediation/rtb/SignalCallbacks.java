// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): how a bidding
// adapter hands back its bid signals (or the reason it has none).
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError adError);
}
