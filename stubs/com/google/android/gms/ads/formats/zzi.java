// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): obfuscated
// listener told that a native ad of the older formats API loaded.
package com.google.android.gms.ads.formats;

public interface zzi {
    void zza(UnifiedNativeAd ad);
}
