// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the error a failed
// ad load reports. No ad server answers here, so there is never a response to describe.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }

    /** Null: the request never reached an ad server, so no response exists. */
    @Nullable
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
