/*
 * Static adapters that each forward their arguments to a single Android framework call, covering
 * media capability builders, display rounded corners, expedited jobs, package checksum requests
 * and track-change metrics builders. Methods whose framework call returns the builder pass it
 * back, so capability calls can be chained onto newMediaCapabilitiesBuilder.
 */
package app.platform;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.internal.ads.zzaxt;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MediaJobCompat {
    /**
     * Each capability helper adds one HDR type or video MIME type and returns the same builder for
     * chaining.
     */
    public static ApplicationMediaCapabilities.Builder addDolbyVisionType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static ApplicationMediaCapabilities.Builder addHevcVideoMimeType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ApplicationMediaCapabilities.Builder addHlgType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10PlusType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Type(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    /**
     * Returns an empty capabilities builder for the add methods above to fill in.
     */
    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    /**
     * position chooses which corner to read, and the platform returns null when the display has no
     * rounded corner there.
     */
    public static RoundedCorner getRoundedCornerAt(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    /**
     * Marks the job as expedited on the builder, and the rest of the job's settings are left as
     * they were.
     */
    public static void makeExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * The two checksum methods pass the same fixed arguments and differ only in the callback type,
     * with false turning off split-APK checksums; the checked PackageManager exceptions go
     * straight to the caller.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzatu callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    public static void requestPackageChecksumsFallback(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzaxt callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    /**
     * The two track-state helpers set fixed values, while the setters that follow copy their
     * argument onto the builder unchanged.
     */
    public static void setTrackStateDisabled(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void setTrackStateEnabled(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void setTrackSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setTrackChangeReasonValue(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }
}
