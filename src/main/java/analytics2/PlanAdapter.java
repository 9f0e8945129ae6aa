package analytics2;

import android.content.Context;
import android.widget.ImageView;

/**
 * One look (pressed or released) of an on-screen button: {@link #show} fades it in,
 * {@link #hide} stops a running fade; {@link #highlighted} marks the look as the one shown last.
 */
public final class PlanAdapter extends ImageView {
    private static final long FADE_MILLIS = 150L;

    public boolean highlighted;

    public PlanAdapter(Context context) {
        super(context);
    }

    public final void show() {
        animate().cancel();
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MILLIS).start();
    }

    public final void hide() {
        animate().cancel();
        setAlpha(1f);
        this.highlighted = false;
    }
}
