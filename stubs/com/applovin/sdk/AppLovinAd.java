// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): an ad served by AppLovin; no ad is ever served here.
package com.applovin.sdk;

public interface AppLovinAd {
}
