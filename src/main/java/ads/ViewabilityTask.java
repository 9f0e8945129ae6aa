package ads;

import android.graphics.Rect;
import android.view.View;

/**
 * Measures how much of an ad container is on screen (ControllerTask 9, when the container has
 * viewability enabled): the visible share of its area goes to the container's exposure, and the
 * measurement repeats every 200 ms while the container is attached and not destroyed.
 */
public final class ViewabilityTask implements Runnable {
    public final int kind;
    public final AdContainer container;
    public final boolean advanced;

    public ViewabilityTask(int kind, AdContainer container, boolean advanced) {
        this.kind = kind;
        this.container = container;
        this.advanced = advanced;
    }

    @Override
    public void run() {
        AdContainer view = container;
        if (view.destroyed) {
            return;
        }
        if (!view.isAttachedToWindow()) {
            // Not yet shown, or removed: measuring starts again once the container is attached.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    AdUtils.postDelayed(ViewabilityTask.this, 200L);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });
            return;
        }
        double area = (double) view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)) {
            view.exposure = Math.min(1.0, (double) visible.width() * visible.height() / area);
        } else {
            view.exposure = 0.0;
        }
        AdUtils.postDelayed(this, 200L);
    }
}
