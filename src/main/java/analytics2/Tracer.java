package analytics2;

import androidx.annotation.NonNull;

import app.barcode.MatrixEncoder;

/**
 * Hears what happens to the content of one placement: it opened, it raised an event (with its
 * content text and optional attributes), it failed, it closed. A sink ({@link BaseSink#send}) is
 * handed one to report to.
 */
public abstract class Tracer {
    /** The encoder the event callbacks of a placement's tracer hand their requests to, if any. */
    public MatrixEncoder encoder;

    public abstract void onOpen(String placement);

    public abstract void onEvent(String placement, String content, Attributes attributes);

    public abstract void onError(String placement, Attributes attributes);

    public abstract void onClose(String placement);

    /** Hears the name of a tracked event that carries no content (a cancelled dialog's event). */
    public void trace(@NonNull String name) {
        onEvent(name, null, null);
    }
}
