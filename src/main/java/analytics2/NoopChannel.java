/*
 * Sink that is never open, closes without effect and rejects any send with
 * UnsupportedOperationException.
 */
package analytics2;

public final class NoopChannel extends BaseSink {

    @Override
    public final void send(Tracer tracer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final void close() {
    }
}
