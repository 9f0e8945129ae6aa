// Stand-in for the Facebook Audience Network SDK (a plain stand-in like the rest of the ad SDKs; no
// ad ever fills): listener of a MediaView's video.
package com.facebook.ads;

public interface MediaViewListener {
    void onPlay(MediaView mediaView);

    void onPause(MediaView mediaView);

    void onComplete(MediaView mediaView);

    void onVolumeChange(MediaView mediaView, float volume);

    void onEnterFullscreen(MediaView mediaView);

    void onExitFullscreen(MediaView mediaView);

    void onFullscreenBackground(MediaView mediaView);

    void onFullscreenForeground(MediaView mediaView);
}
