// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): one SDK instance per process; initialisation completes at once.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /** There is nothing to fetch, so the listener hears of a finished initialisation on the main thread. */
    public void initializeSdk(final SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
