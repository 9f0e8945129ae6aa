// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an error with a
// code, a message and the domain that raised it.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
