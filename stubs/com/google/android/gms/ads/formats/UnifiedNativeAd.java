// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a native ad of the
// older formats API, read asset by asset through the accessors the code calls (the names are the
// SDK's obfuscated ones). No ad is served here, so no instance is ever made.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class UnifiedNativeAd {

    /** The ad's underlying native-ad object. */
    public abstract Object zza();

    /** The icon. */
    public abstract NativeAd.Image zzb();

    /** The star rating. */
    public abstract Double zzc();

    /** The media content. */
    public abstract Object zzd();

    /** The advertiser. */
    public abstract String zze();

    /** The body text. */
    public abstract String zzf();

    /** The call to action. */
    public abstract String zzg();

    /** The headline. */
    public abstract String zzh();

    /** The price. */
    public abstract String zzi();

    /** The store. */
    public abstract String zzj();

    /** The images. */
    public abstract List<NativeAd.Image> zzk();
}
