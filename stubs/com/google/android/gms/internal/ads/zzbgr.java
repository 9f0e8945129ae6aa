// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): obfuscated type of
// a custom-format native ad. No ad is served here, so nothing implements it.
package com.google.android.gms.internal.ads;

public interface zzbgr {
}
