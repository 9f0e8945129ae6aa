// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): the configuration handed to SdkInitializationListener.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
