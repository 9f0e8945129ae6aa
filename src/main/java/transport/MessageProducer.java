package transport;

import androidx.annotation.Nullable;

import java.io.InputStream;

/** Hands out the received messages one at a time; null when none is waiting. */
public interface MessageProducer {
    @Nullable
    InputStream next();
}
