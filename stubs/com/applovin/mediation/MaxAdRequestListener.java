// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): told when an ad request starts.
package com.applovin.mediation;

public interface MaxAdRequestListener {
    void onAdRequestStarted(String adUnitId);
}
