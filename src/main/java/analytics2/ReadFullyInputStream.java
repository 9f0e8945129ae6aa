/*
 * Input stream wrapper whose skip and array reads keep calling the wrapped stream until the
 * requested count is met or the stream ends.
 */
package analytics2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ReadFullyInputStream extends FilterInputStream {

    public ReadFullyInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final long skip(long j) throws IOException {
        long offset = 0L;
        while (offset < j) {
            long skipped = super.skip(j - offset);
            // A zero skip need not mean end of stream, so one byte is read to tell: -1 stops the
            // loop, and any other value counts as one byte skipped.
            if (skipped == 0) {
                if (read() < 0) {
                    break;
                }
                offset++;
            } else {
                offset += skipped;
            }
        }
        return offset;
    }

    @Override
    public final int read(byte[] bArr, int offset, int length) throws IOException {
        int off = 0;
        while (off < length) {
            int read = super.read(bArr, offset + off, length - off);
            if (read == -1) {
                // End of stream returns -1 only when nothing was read; after partial data it
                // returns the count, so 5 bytes read of 8 asked gives 5.
                return off == 0 ? -1 : off;
            }
            off += read;
        }
        return off;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int off = 0;
        while (off < bArr.length) {
            int read = super.read(bArr, off, bArr.length - off);
            if (read == -1) {
                return off == 0 ? -1 : off;
            }
            off += read;
        }
        return off;
    }
}
