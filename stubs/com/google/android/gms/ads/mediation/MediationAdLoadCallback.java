// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): how a mediation
// adapter reports the end of a load to the SDK.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * @param <MediationAdT> the ad the adapter loads
 * @param <MediationAdCallbackT> the callback the adapter reports that ad's events to
 */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(AdError adError);
}
