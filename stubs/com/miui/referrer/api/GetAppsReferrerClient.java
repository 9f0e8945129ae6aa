// Stand-in for the GetApps store's install-referrer API (not served by the registry); the served
// AppsFlyer SDK links against it. The store app is not installed on this device, so a connection
// attempt finishes at once with SERVICE_UNAVAILABLE and the client never becomes ready.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient(context);
        }
    }

    private final Context context;
    private boolean ready;

    GetAppsReferrerClient(Context context) {
        this.context = context;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        ready = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return ready;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        if (!ready) {
            throw new IllegalStateException("not connected to the store on " + context.getPackageName());
        }
        return null;
    }

    public void endConnection() {
        ready = false;
    }
}
