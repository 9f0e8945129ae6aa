// Stand-in for the InMobi SDK (only an old build lacking these classes is served, so the group is a
// plain stand-in; no ad ever fills): initialisation completes at once.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    /** Nothing needs fetching, so the listener hears of success on the main thread. */
    public static void init(Context context, String accountId, JSONObject consentObject,
                            final SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c(listener, null);
            }
        });
    }

    /** Reports the end of initialisation: success when errorMessage is null. */
    public static void c(SdkInitializationListener listener, String errorMessage) {
        listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }
}
