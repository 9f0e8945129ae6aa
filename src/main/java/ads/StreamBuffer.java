package ads;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;

/**
 * A buffer of received messages: the messages waiting to be read ({@link #queue}, an ArrayDeque
 * of InputStreams) and the buffer it hands on to ({@link #source}).
 */
public final class StreamBuffer {
    @Nullable
    public Object source;
    public final Object queue = new ArrayDeque<Object>();

    public StreamBuffer(@Nullable Object source) {
        this.source = source;
    }
}
