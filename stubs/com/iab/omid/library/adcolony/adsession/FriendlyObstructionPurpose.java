// Stand-in for OMID, the Open Measurement SDK as built into AdColony (not served, so a plain
// stand-in): why a view over an ad is allowed to cover it.
package com.iab.omid.library.adcolony.adsession;

public enum FriendlyObstructionPurpose {
    OTHER
}
