// Stand-in for the GetApps store's install-referrer API (not served by the registry); the served
// AppsFlyer SDK links against it. See GetAppsReferrerClient.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
