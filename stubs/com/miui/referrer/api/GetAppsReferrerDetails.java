// Stand-in for the GetApps store's install-referrer API (not served by the registry): the referrer
// record that a connected store hands back. See GetAppsReferrerClient.
package com.miui.referrer.api;

/**
 * Holds an install referrer, its version and four timestamps in seconds, all fixed at construction
 * and returned unchanged by the getters.
 */
public class GetAppsReferrerDetails {
    private final String installReferrer;
    private final String installVersion;
    private final long referrerClickSeconds;
    private final long installBeginSeconds;
    private final long referrerClickServerSeconds;
    private final long installBeginServerSeconds;

    public GetAppsReferrerDetails(String installReferrer, String installVersion, long referrerClickSeconds,
                                  long installBeginSeconds, long referrerClickServerSeconds,
                                  long installBeginServerSeconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.referrerClickSeconds = referrerClickSeconds;
        this.installBeginSeconds = installBeginSeconds;
        this.referrerClickServerSeconds = referrerClickServerSeconds;
        this.installBeginServerSeconds = installBeginServerSeconds;
    }

    public String getInstallReferrer() { return installReferrer; }

    public String getInstallVersion() { return installVersion; }

    public long getReferrerClickTimestampSeconds() { return referrerClickSeconds; }

    public long getInstallBeginTimestampSeconds() { return installBeginSeconds; }

    public long getReferrerClickTimestampServerSeconds() { return referrerClickServerSeconds; }

    public long getInstallBeginTimestampServerSeconds() { return installBeginServerSeconds; }
}
