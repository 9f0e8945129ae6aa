package analytics2;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams whose close may fail without consequence. */
public final class StreamCloser {
    private StreamCloser() {
    }

    /** Closes {@code closeable} if it is not null, ignoring an IOException. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with either way
        }
    }
}
