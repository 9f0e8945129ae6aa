// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): a loaded MAX ad; no ad ever loads here, so nothing implements
// it.
package com.applovin.mediation;

public interface MaxAd {
    String getDspName();
}
