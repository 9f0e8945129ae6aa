/*
 * Handles messages addressed to a VideoAdView, where the type fixed at construction selects play,
 * layout, visibility, pause, seek or volume. Each branch first asks VideoAdView.acceptsMessage
 * whether the message applies and otherwise ignores it. The seek and volume branches also require
 * the player to be prepared. Only the volume branch replies to the message.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

public final class ViewActionHandler implements MessageHandler {
   public final int type;
   public final VideoAdView target;

   public ViewActionHandler(VideoAdView target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void handle(AdEventLogger message) {
      switch (this.type) {
         case 0: {
            VideoAdView videoView2 = this.target;
            if (VideoAdView.acceptsMessage(videoView2, message)) {
               videoView2.play();
            }
            return;
         }
         case 1: {
            VideoAdView videoView1 = this.target;
            if (VideoAdView.acceptsMessage(videoView1, message)) {
               EventParams params = message.params;
               // The new position and size are stored on the view and then copied into its
               // FrameLayout margins and dimensions; the view's layout params must be FrameLayout
               // params or the cast fails.
               videoView1.containerX = params.getInt("x");
               videoView1.containerY = params.getInt("y");
               videoView1.viewWidth = params.getInt("width");
               videoView1.viewHeight = params.getInt("height");
               FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) videoView1.getLayoutParams();
               layout.setMargins(videoView1.containerX, videoView1.containerY, 0, 0);
               layout.width = videoView1.viewWidth;
               layout.height = videoView1.viewHeight;
               videoView1.setLayoutParams(layout);
               if (videoView1.showIndicator && videoView1.indicatorView != null) {
                  // The indicator is a square 4 density-scaled pixels wide; with density 2 and a
                  // container height of 600 it is 8 by 8 with a top margin of 592, so it sits on
                  // the container's bottom edge.
                  FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(4.0F * videoView1.density), (int)(4.0F * videoView1.density));
                  int nh = videoView1.container.height;
                  // pin the indicator to the bottom edge of the container
                  lp.setMargins(0, nh - (int)(4.0F * videoView1.density), 0, 0);
                  lp.gravity = 0;
                  videoView1.indicatorView.setLayoutParams(lp);
               }
            }
            return;
         }
         case 2: {
            VideoAdView videoView = this.target;
            if (VideoAdView.acceptsMessage(videoView, message)) {
               if (message.params.getBoolean("visible")) {
                  videoView.setVisibility(View.VISIBLE);
                  if (videoView.showIndicator && videoView.indicatorView != null) {
                     videoView.indicatorView.setVisibility(View.VISIBLE);
                  }
               } else {
                  // INVISIBLE hides the view but keeps its layout space, and the indicator follows
                  // the view's visibility.
                  videoView.setVisibility(View.INVISIBLE);
                  if (videoView.showIndicator && videoView.indicatorView != null) {
                     videoView.indicatorView.setVisibility(View.INVISIBLE);
                  }
               }
            }
            return;
         }
         case 3: {
            VideoAdView videoView3 = this.target;
            if (VideoAdView.acceptsMessage(videoView3, message)) {
               videoView3.pause();
            }
            return;
         }
         case 4: {
            VideoAdView videoView5 = this.target;
            if (VideoAdView.acceptsMessage(videoView5, message) && videoView5.isPrepared) {
               if (videoView5.seekedToEnd) {
                  videoView5.seekedToEnd = false;
               }

               // The message is kept on the view, which is registered as the seek-complete
               // listener just below.
               videoView5.seekMessage = message;
               EventParams params = message.params;
               int seekTime = params.getInt("time");
               // Times are in whole seconds: a duration of 30500 ms gives 30, and a requested time
               // of 30 seeks to 30000 ms and sets seekedToEnd.
               int currentPosition = videoView5.mediaPlayer.getDuration() / 1000;
               videoView5.mediaPlayer.setOnSeekCompleteListener(videoView5);
               videoView5.mediaPlayer.seekTo(seekTime * 1000);
               if (currentPosition == seekTime) {
                  videoView5.seekedToEnd = true;
               }
            }
            return;
         }
         default: {
            VideoAdView videoView4 = this.target;
            if (VideoAdView.acceptsMessage(videoView4, message) && videoView4.isPrepared) {
               EventParams params = message.params;
               double volumeValue;
               // The volume is read while holding the lock on the params JSON; a missing value
               // gives 0.0, and the same value goes to both channels.
               synchronized (params.json) {
                  volumeValue = params.json.optDouble("volume", 0.0);
               }
               float volume = (float) volumeValue;
               com.facebook.appevents.m_2.d();
               videoView4.mediaPlayer.setVolume(volume, volume);
               EventParams messageParams = new EventParams();
               com.facebook.applinks.b_2.l(messageParams, "success", true);
               // The reply reports success true once the volume is applied.
               message.reply(messageParams).send();
            }
         }
      }
   }
}
