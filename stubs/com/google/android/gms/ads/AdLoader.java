// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): loads native ads.
// No ad is served here, so every load ends in the listener's onAdFailedToLoad with a "no fill"
// error, delivered on the main thread; the native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.AdCallbacks;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener listener = adListener;
        if (listener != null) {
            AdCallbacks.postToMainThread(() -> listener.onAdFailedToLoad(AdCallbacks.noFill()));
        }
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
