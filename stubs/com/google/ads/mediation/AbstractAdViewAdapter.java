// Stand-in for the Google Mobile Ads mediation base (ships with play-services-ads-api, not served):
// the base class of the AdMob adapters. The code uses it only as a type.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
