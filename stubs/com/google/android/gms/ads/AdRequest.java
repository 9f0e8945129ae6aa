// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): an ad request. It
// carries no targeting, since the code sets none.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
