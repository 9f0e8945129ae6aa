// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): obfuscated
// listener told that an asset of a custom-format native ad was clicked.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbgr;

public interface zzg {
    void zzb(zzbgr customAd, String assetName);
}
