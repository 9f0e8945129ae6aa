// Stand-in for the Google Mobile Ads Vungle (Liftoff) mediation adapter
// (com.google.ads.mediation:vungle, not served): its log tag and its conversion of a Vungle error
// into an AdError.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;

public final class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
    /** The domain of errors raised by the Vungle SDK. */
    private static final String VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads";
    /** The code when the Vungle error carries none the adapter can read. */
    private static final int ERROR_UNKNOWN = 0;

    private VungleMediationAdapter() {
    }

    /**
     * An AdError for an error of the Vungle SDK. The Vungle error type is the project's own, so it
     * is taken as an object: its message becomes the AdError's message.
     */
    public static AdError getAdError(Object vungleError) {
        String message;
        if (vungleError == null) {
            message = "Unknown Vungle error.";
        } else if (vungleError instanceof Throwable
                && ((Throwable) vungleError).getMessage() != null) {
            message = ((Throwable) vungleError).getMessage();
        } else {
            message = vungleError.toString();
        }
        return new AdError(ERROR_UNKNOWN, message, VUNGLE_SDK_ERROR_DOMAIN);
    }
}
