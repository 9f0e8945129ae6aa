package ads;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;

/**
 * A video of an ad container ("VideoView.create"): a texture view that a MediaPlayer draws in. It
 * sits in its container at (containerX, containerY) with size viewWidth x viewHeight, and answers
 * the "VideoView.*" messages of its container and view id (ViewActionHandler).
 */
public class VideoAdView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {
    public boolean isActive;
    public Paint paint;
    public Paint paint2;
    public RectF rect;
    public EventParams params;
    public ExecutorService executor;
    public AdContainer container;
    public int viewId;
    public String adSessionId;
    public int containerX;
    public int containerY;
    public int viewWidth;
    public int viewHeight;
    public boolean timerEnabled;
    public boolean progressEnabled;
    public String filePath;
    public int videoWidth;
    public int videoHeight;
    /** The display scale (density) the sizes were given in. */
    public float scale;
    public float density;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    /** Set once the player has prepared; seeks and volume changes wait for it. */
    public boolean isPrepared;
    public boolean isRemote;
    /** The playback timer while one runs; timerStopped ends it. */
    public Object timer;
    public volatile boolean timerStopped;
    /** The small marker at the container's bottom edge (ControllerTask 3), when shown. */
    public boolean showIndicator;
    public View indicatorView;
    /** Set when the last seek went to the video's last whole second. */
    public boolean seekedToEnd;
    /** The seek message waiting for its seek to complete. */
    public AdEventLogger seekMessage;
    public boolean completed;
    /** Set when the container that held the view was destroyed. */
    public boolean destroyed;
    private Surface surface;

    public VideoAdView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Whether [message] is for this view: its view id, container id and ad session. */
    public static boolean acceptsMessage(VideoAdView view, AdEventLogger message) {
        EventParams params = message.params;
        return params.getInt("id") == view.viewId
                && params.getInt("container_id") == view.container.id
                && params.getString("ad_session_id").equals(view.container.adSessionId);
    }

    /** Starts (or resumes) the video once the player is prepared. */
    public void play() {
        if (mediaPlayer != null && isPrepared && !mediaPlayer.isPlaying()) {
            completed = false;
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Frees the player; the view plays nothing afterwards. */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (IllegalStateException ignored) {
                // Already released.
            }
            mediaPlayer = null;
        }
        isPrepared = false;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /** The video could not be played: the player is freed and the view stays hidden. */
    public void fail() {
        isActive = false;
        release();
        setVisibility(View.INVISIBLE);
        if (progressBar != null && container != null) {
            container.removeView(progressBar);
            progressBar = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        com.facebook.appevents.m_2.d().getLogger().log(0, 0,
                "MediaPlayer error: " + what + "," + extra, false);
        fail();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        isPrepared = true;
        if (surface != null) {
            player.setSurface(surface);
        }
        if (progressBar != null && container != null) {
            container.removeView(progressBar);
            progressBar = null;
        }
        if (showIndicator && indicatorView == null) {
            AdUtils.post(new ControllerTask(3, this, getContext()));
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        completed = true;
    }

    /** Answers the seek message with success once its seek has completed. */
    @Override
    public void onSeekComplete(MediaPlayer player) {
        AdEventLogger message = seekMessage;
        if (message == null) {
            return;
        }
        seekMessage = null;
        EventParams reply = new EventParams();
        com.facebook.applinks.b_2.l(reply, "success", true);
        message.reply(reply).send();
    }
}
