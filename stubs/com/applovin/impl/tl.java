// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): an internal ad-response record handed to extractors; none is
// ever created here.
package com.applovin.impl;

public class tl {
}
