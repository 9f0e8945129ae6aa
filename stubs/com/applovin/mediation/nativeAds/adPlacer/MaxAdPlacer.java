// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): places native ads between list items; the code never asks it
// to place one, so it holds none.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {
    /**
     * Updates the placed ads after the items at the given positions changed. No ad is ever
     * placed here, so there is nothing to move.
     */
    public static void b(MaxAdPlacer placer, int position, Collection<Integer> positions) {
    }
}
