// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a loaded native
// ad; the AdLoader stand-in hands out a plain one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract void destroy();

    /** An image asset of a native ad. */
    public abstract static class Image {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
