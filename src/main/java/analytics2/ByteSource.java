package analytics2;

import java.nio.charset.Charset;

/**
 * The bytes a {@link ProtoReader} decodes, read front to back. Reading past the end throws an
 * IllegalStateException.
 */
public final class ByteSource {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] data;
    /** The index of the next byte to read. */
    public int position;

    public ByteSource(byte[] data) {
        this.data = data;
    }

    public int size() {
        return this.data.length;
    }

    private void require(long byteCount) {
        if (byteCount < 0 || this.position + byteCount > this.data.length) {
            throw new IllegalStateException("End of input: " + byteCount + " bytes wanted at " + this.position + " of " + this.data.length);
        }
    }

    public byte readByte() {
        require(1);
        return this.data[this.position++];
    }

    /** The next {@code byteCount} bytes decoded as UTF-8. */
    public String readString(long byteCount) {
        require(byteCount);
        String result = new String(this.data, this.position, (int) byteCount, UTF_8);
        this.position += (int) byteCount;
        return result;
    }

    public byte[] readByteArray(long byteCount) {
        require(byteCount);
        byte[] result = new byte[(int) byteCount];
        System.arraycopy(this.data, this.position, result, 0, result.length);
        this.position += result.length;
        return result;
    }

    /** A little-endian 32-bit number. */
    public int readIntLe() {
        require(4);
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (this.data[this.position++] & 0xff) << (8 * i);
        }
        return result;
    }

    /** A little-endian 64-bit number. */
    public long readLongLe() {
        require(8);
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (this.data[this.position++] & 0xffL) << (8 * i);
        }
        return result;
    }

    public void skip(long byteCount) {
        require(byteCount);
        this.position += (int) byteCount;
    }
}
