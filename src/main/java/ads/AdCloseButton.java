package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The small marker of a video (ControllerTask 3): a 4 dp square at the bottom edge of the video's
 * container, drawn in the video's state color (green while it plays, gray otherwise).
 */
public class AdCloseButton extends View {
    public final VideoAdView video;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdCloseButton(VideoAdView video, Context context) {
        super(context);
        this.video = video;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean playing = video.mediaPlayer != null && video.isPrepared && video.mediaPlayer.isPlaying();
        paint.setColor(playing ? Color.GREEN : Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (video.isActive) {
            postInvalidateDelayed(500L);
        }
    }
}
