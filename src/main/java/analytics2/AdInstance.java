package analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A contextual button as the content of a placement. {@link #send} hands it a tracer and opens it
 * on the main thread ({@link EventRunnable} runs {@link #fire}, which reports the opening);
 * {@link #close} reports the closing once. A closed button cannot be sent again: the tracer then
 * hears an error.
 */
public final class AdInstance extends BaseSink {
    public final AdConfig config;
    public final String placement;
    public final ContextualButtonConfig button;
    public final Context context;
    private Tracer tracer;
    private boolean opened;
    private boolean closed;

    public AdInstance(AdConfig config, String placement, ContextualButtonConfig button, Context context) {
        this.config = config;
        this.placement = placement;
        this.button = button;
        this.context = context;
    }

    @Override
    public final void send(Tracer tracer) {
        synchronized (this) {
            if (!this.closed) {
                this.tracer = tracer;
                new Handler(Looper.getMainLooper()).post(new EventRunnable(this, 0));
                return;
            }
        }
        tracer.onError(this.placement, null);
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

    /** Opens {@code owner} for its tracer, unless it was closed or opened already. */
    public static void fire(AdInstance owner) {
        Tracer tracer;
        synchronized (owner) {
            if (owner.closed || owner.opened || owner.tracer == null) {
                return;
            }
            owner.opened = true;
            tracer = owner.tracer;
        }
        tracer.onOpen(owner.placement);
    }
}
