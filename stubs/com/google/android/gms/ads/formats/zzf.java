// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): obfuscated
// listener told that a custom-format native ad loaded.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgr;

public interface zzf {
    void zzc(zzbgr customAd);
}
