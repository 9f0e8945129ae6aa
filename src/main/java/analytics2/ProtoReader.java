package analytics2;

/**
 * Reads an encoded message field by field. {@link #nextTag()} returns each field's tag and sets
 * {@link #typeCode} to its encoding (1 varint, 2 fixed 64-bit, 3 length-delimited, 4 fixed
 * 32-bit); the caller then reads the value with the matching method. A message body is read
 * between {@link #pushLimit()} and {@link #popLimit(long)}.
 */
public final class ProtoReader {
    private static final int MAX_DEPTH = 100;

    public final ByteSource input;
    /** The encoding of the field {@link #nextTag()} returned last. */
    public int typeCode;
    /** Where the message being read ends. */
    private long limit;
    /** The length of a length-delimited field not read yet, or -1. */
    private long pendingLength = -1;
    private int depth;

    public ProtoReader(byte[] bytes) {
        this.input = new ByteSource(bytes);
        this.limit = bytes.length;
    }

    /**
     * Starts reading a message body: the body of the length-delimited field just announced, or
     * the rest of the input at the top level. Returns the token to hand to {@link #popLimit}.
     */
    public long pushLimit() {
        if (++this.depth > MAX_DEPTH) {
            throw new IllegalStateException("Messages nested too deeply");
        }
        long token = this.limit;
        if (this.pendingLength >= 0) {
            this.limit = this.input.position + this.pendingLength;
            this.pendingLength = -1;
        }
        return token;
    }

    /** Ends the message body started by the {@link #pushLimit()} that returned {@code token}. */
    public void popLimit(long token) {
        if (this.input.position != this.limit) {
            throw new IllegalStateException("Message ended at " + this.input.position + ", expected " + this.limit);
        }
        this.depth--;
        this.limit = token;
    }

    /** The next field's tag, or -1 at the end of the message body. */
    public int nextTag() {
        if (this.pendingLength >= 0) {
            // a length-delimited value nobody read is skipped
            this.input.skip(this.pendingLength);
            this.pendingLength = -1;
        }
        while (this.input.position < this.limit) {
            int key = (int) readVarint64();
            int tag = key >>> 3;
            if (tag == 0) {
                throw new IllegalStateException("Unexpected tag 0");
            }
            switch (key & 7) {
                case 0:
                    this.typeCode = 1;
                    return tag;
                case 1:
                    this.typeCode = 2;
                    return tag;
                case 2:
                    this.typeCode = 3;
                    long length = readVarint64();
                    if (length < 0 || this.input.position + length > this.limit) {
                        throw new IllegalStateException("Bad length " + length + " for tag " + tag);
                    }
                    this.pendingLength = length;
                    return tag;
                case 3:
                    skipGroup(tag);
                    break;
                case 5:
                    this.typeCode = 4;
                    return tag;
                default:
                    throw new IllegalStateException("Unexpected wire type " + (key & 7) + " for tag " + tag);
            }
        }
        return -1;
    }

    /** Skips a (deprecated) group up to its end marker. */
    private void skipGroup(int groupTag) {
        while (this.input.position < this.limit) {
            int key = (int) readVarint64();
            int tag = key >>> 3;
            switch (key & 7) {
                case 0:
                    readVarint64();
                    break;
                case 1:
                    this.input.skip(8);
                    break;
                case 2:
                    this.input.skip(readVarint64());
                    break;
                case 3:
                    skipGroup(tag);
                    break;
                case 4:
                    if (tag != groupTag) {
                        throw new IllegalStateException("Unexpected end of group " + tag);
                    }
                    return;
                case 5:
                    this.input.skip(4);
                    break;
                default:
                    throw new IllegalStateException("Unexpected wire type " + (key & 7));
            }
        }
        throw new IllegalStateException("Unterminated group " + groupTag);
    }

    /** The byte count of the length-delimited field just announced; its bytes come next. */
    public long readLength() {
        if (this.typeCode != 3 || this.pendingLength < 0) {
            throw new IllegalStateException("Field is not length-delimited");
        }
        long length = this.pendingLength;
        this.pendingLength = -1;
        return length;
    }

    public int readInt32() {
        return (int) readVarint64();
    }

    public long readInt64() {
        return readVarint64();
    }

    public long readFixed64() {
        return this.input.readLongLe();
    }

    public int readFixed32() {
        return this.input.readIntLe();
    }

    private long readVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = this.input.readByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("Malformed varint");
    }
}
