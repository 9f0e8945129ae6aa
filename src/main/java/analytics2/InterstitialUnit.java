package analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial as the content of a placement (its creative is an {@link OrientationState}).
 * {@link #send} hands it a tracer and opens it on the main thread, reporting the opening;
 * {@link #close} reports the closing once. A closed interstitial cannot be sent again: the tracer
 * then hears an error.
 */
public final class InterstitialUnit extends BaseSink {
    public final AdConfig config;
    public final String placement;
    public final OrientationState creative;
    public final Context context;
    private Tracer tracer;
    private boolean opened;
    private boolean closed;

    public InterstitialUnit(AdConfig config, String placement, OrientationState creative, Context context) {
        this.config = config;
        this.placement = placement;
        this.creative = creative;
        this.context = context;
    }

    @Override
    public final void send(Tracer tracer) {
        synchronized (this) {
            if (!this.closed) {
                this.tracer = tracer;
                new Handler(Looper.getMainLooper()).post(this::open);
                return;
            }
        }
        tracer.onError(this.placement, null);
    }

    private void open() {
        Tracer tracer;
        synchronized (this) {
            if (this.closed || this.opened) {
                return;
            }
            this.opened = true;
            tracer = this.tracer;
        }
        tracer.onOpen(this.placement);
    }

    @Override
    public final synchronized boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final void close() {
        Tracer tracer;
        synchronized (this) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            tracer = this.opened ? this.tracer : null;
        }
        if (tracer != null) {
            tracer.onClose(this.placement);
        }
    }
}
