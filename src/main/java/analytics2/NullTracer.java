/*
 * Tracer whose open, event, error and close callbacks all accept their arguments and do nothing.
 */
package analytics2;

public final class NullTracer extends Tracer {

    @Override
    public final void onOpen(String str) {
    }

    @Override
    public final void onEvent(String str, String detail, Attributes attributes) {
    }

    @Override
    public final void onError(String str, Attributes attributes) {
    }

    @Override
    public final void onClose(String str) {
    }
}
