// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): the type of a load
// response. No ad server answers here, so no instance is ever made.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
