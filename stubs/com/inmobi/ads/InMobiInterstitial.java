// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): an interstitial ad; none ever fills.
package com.inmobi.ads;

public final class InMobiInterstitial {
}
