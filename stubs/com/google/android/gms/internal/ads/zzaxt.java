// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): obfuscated
// receiver of the app's package checksums (PackageManager.requestChecksums), the fallback path.
package com.google.android.gms.internal.ads;

import android.content.pm.PackageManager;

public interface zzaxt extends PackageManager.OnChecksumsReadyListener {
}
