package analytics2;

import okio.ByteString;

/**
 * The unknown fields of a decoded message: the bytes of every field the reader did not know,
 * tags included, in the order they came.
 */
public final class EventContext extends ByteString {
    public static final EventContext EMPTY = new EventContext(new byte[0]);

    /** Takes the array as it is (no copy). */
    public EventContext(byte[] data) {
        super(data);
    }

    /** The number of bytes these fields take on the wire. */
    public int serializedSize() {
        return size();
    }
}
