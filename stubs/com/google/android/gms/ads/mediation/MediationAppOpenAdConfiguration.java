// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): what the SDK hands
// a mediation adapter for an app-open load. The code reads none of it.
package com.google.android.gms.ads.mediation;

public class MediationAppOpenAdConfiguration {
}
