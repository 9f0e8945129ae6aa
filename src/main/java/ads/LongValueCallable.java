/*
 * A Callable that, when called, returns ValueLoader.load for the long it was given at
 * construction.
 */
package ads;

import java.util.concurrent.Callable;

public final class LongValueCallable implements Callable {
    public final long value;
    public LongValueCallable(long value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return ValueLoader.load(value);
    }
}
