/*
 * Static one-call adapters for Android platform APIs covering animated drawables, audio volume,
 * media session identity, job constraints and display cutout layout, each forwarding straight to
 * the framework.
 */
package app.platform;

import android.app.job.JobInfo;
import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class PlatformCompat {
    /**
     * A repeat count of 0 makes the animation play once and then stop.
     */
    public static void disableRepeat(AnimatedImageDrawable drawable) {
        drawable.setRepeatCount(0);
    }

    public static int getMinMusicVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    /**
     * The argument order differs from the framework constructor, which takes the package name
     * first and then the pid and uid.
     */
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void makeImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    /**
     * Sets the job's network constraint from a full NetworkRequest instead of a simple network
     * type.
     */
    public static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    public static void readSafeInsetBottom(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }

    public static void setLayoutInShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }

    /**
     * Unlike the method above, the cutout mode comes from the caller rather than a fixed value.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
