// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): a loaded MAX ad; the stand-in's loads hand out a plain one.
package com.applovin.mediation;

public interface MaxAd {
    String getDspName();
}
