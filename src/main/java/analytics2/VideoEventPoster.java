/*
 * Runs one step of a video player's event reporting on the player's handler, chosen by the type
 * given at construction. The start check polls every 200 ms until the video position leaves zero,
 * then sends a videoStart event and starts the progress step, which reports the position and
 * re-posts the player's progressUpdate every 500 ms. The remaining type reports a timed-out media
 * error once.
 */
package analytics2;

import util.MapFactory;
import app.listener.EventTracker;
import app.listener.VideoPlayer;

import java.util.HashMap;

public final class VideoEventPoster implements Runnable {
    public final int type;
    public final VideoPlayer player;

    public VideoEventPoster(VideoPlayer videoPlayer, int i) {
        this.type = i;
        this.player = videoPlayer;
    }

    // 0: waits for playback to start, 1: reports progress, otherwise: reports a timeout error
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                VideoPlayer videoPlayer;
                // A nonzero position means playback has begun; startTime, not the current
                // position, is sent as currentTime.
                if (this.player.videoView.getCurrentPosition() != 0) {
                    if (!this.player.started) {
                        videoPlayer = this.player;
                        videoPlayer.started = true;
                    }

                    EventTracker tracker = this.player.eventTracker;
                    HashMap startEvent = new HashMap<>();
                    startEvent.put("videoEventName", "videoStart");
                    startEvent.put("currentTime", this.player.startTime);
                    if (tracker != null) tracker.trackEvent("videoEvent", startEvent);
                    this.player.progressUpdate.run();
                } else if (!this.player.paused) {
                    this.player.handler.postDelayed(this.player.startCheck, 200);
                } else {
                    videoPlayer = this.player;
                    videoPlayer.startPending = true;
                }
                return;
            }
            case 1: {
                EventTracker tracker = this.player.eventTracker;
                if (tracker != null) {
                    int currentPosition = this.player.videoView.getCurrentPosition();
                    HashMap progressEvent = MapFactory.singleEntry("videoEventName", "videoProgress");
                    progressEvent.put("currentTime", currentPosition);
                    tracker.trackEvent("videoEvent", progressEvent);
                }

                // The next progress step is scheduled even when no tracker is set, so the loop
                // keeps running.
                this.player.handler.postDelayed(this.player.progressUpdate, 500);
                return;
            }
            default: {
                EventTracker tracker = this.player.eventTracker;
                if (tracker != null) {
                    HashMap errorEvent = new HashMap<>();
                    errorEvent.put("videoEventName", "videoError");
                    errorEvent.put("error", "MEDIA_ERROR_TIMED_OUT");
                    tracker.trackEvent("videoEvent", errorEvent);
                }
                return;
            }
        }
    }
}
