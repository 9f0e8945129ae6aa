// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl, not served by the
// registry). The served AppsFlyer SDK links against it; a licence server is not rebuilt here, so
// every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    /** Always refuses: there is no licence server to ask. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licence server"));
    }
}
