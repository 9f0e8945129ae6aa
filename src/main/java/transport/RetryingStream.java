package transport;

import androidx.annotation.NonNull;

/**
 * A call's stream that may be attempted again; {@link #listener} hears its close once, and
 * {@link #listenerClosed} records that it has.
 */
public class RetryingStream {
    @NonNull
    public final StreamListener listener;
    public volatile boolean listenerClosed;

    public RetryingStream(@NonNull StreamListener listener) {
        this.listener = listener;
    }
}
