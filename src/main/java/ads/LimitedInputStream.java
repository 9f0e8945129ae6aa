package ads;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most {@link #length} bytes of {@link #source} (a slice of a file, ControllerTask 25),
 * then reports the end of the stream. Closing it closes the source.
 */
public final class LimitedInputStream extends InputStream {
    public InputStream source;
    public int length;

    @Override
    public int read() throws IOException {
        if (length <= 0) {
            return -1;
        }
        int value = source.read();
        if (value >= 0) {
            length--;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (length <= 0) {
            return -1;
        }
        int read = source.read(buffer, offset, Math.min(count, length));
        if (read > 0) {
            length -= read;
        }
        return read;
    }

    @Override
    public int available() throws IOException {
        return Math.min(length, source.available());
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
