// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): AppLovin's own native ad.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.tl;

public class AppLovinNativeAdImpl {
    /** Reads the native ad out of an ad response; no response ever carries one here. */
    public static Object x(tl response) {
        return null;
    }
}
