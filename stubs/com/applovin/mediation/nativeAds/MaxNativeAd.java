// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): the assets of a loaded native ad; none ever loads here.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
