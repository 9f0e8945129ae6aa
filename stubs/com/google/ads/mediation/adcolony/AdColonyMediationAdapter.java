// Stand-in for the Google Mobile Ads AdColony mediation adapter (com.google.ads.mediation:adcolony,
// not served): its log tag and its errors.
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

public final class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    /** The domain of errors the adapter raises itself. */
    private static final String ERROR_DOMAIN = "com.google.ads.mediation.adcolony";
    /** The domain of errors raised by the AdColony SDK. */
    private static final String ADCOLONY_SDK_ERROR_DOMAIN = "com.adcolony.sdk";

    private AdColonyMediationAdapter() {
    }

    /** An error the adapter raises itself, e.g. for a missing zone ID. */
    public static AdError createAdapterError(int code, String message) {
        return new AdError(code, message, ERROR_DOMAIN);
    }

    /** An error that came from the AdColony SDK. */
    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, ADCOLONY_SDK_ERROR_DOMAIN);
    }
}
