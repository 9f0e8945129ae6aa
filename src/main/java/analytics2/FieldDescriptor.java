/*
 * Reads, sizes and writes one scalar value without its tag, switching on kind in each of the three
 * methods. The switches must stay in step: for any value, sizeNoTag has to return the byte count
 * writeNoTag emits. Reads of strings and bytes take a length from the reader first; writes put out
 * the bare content.
 */
package analytics2;

import java.io.IOException;

import okio.BufferedSink;
import ui.widget.DelegateWrapper;

/**
 * Codec of one scalar field type. {@code kind} picks the type: 0 string, 1 bytes (kept as an
 * {@link EventContext}), 2 bool, 3 int32, 4 fixed 32-bit int, 5 int64, 6 uint64, 7 fixed64,
 * 8 double. The encoding (see {@link FieldType}) goes to the base class.
 */
public final class FieldDescriptor extends FieldType {
    /**
     * A kind outside 0..8 falls to each switch's default and is read, sized and written as a
     * double.
     */
    public final int kind;

    public FieldDescriptor(int wireType, int kind, Class valueClass) {
        super(wireType, valueClass);
        this.kind = kind;
    }

    @Override
    public Object readFrom(ProtoReader reader) {
        switch (this.kind) {
            case 0:
                return reader.input.readString(reader.readLength());
            case 1:
                return new EventContext(reader.input.readByteArray(reader.readLength()));
            case 2:
                // A bool is read as an int32 varint; any non-zero value is true.
                return reader.readInt32() != 0;
            case 3:
                return reader.readInt32();
            case 4:
                return reader.readFixed32();
            case 5:
            case 6:
                // Kinds 5 and 6 are handled identically in all three methods.
                return reader.readInt64();
            case 7:
                return reader.readFixed64();
            default:
                // The eight fixed bytes are reinterpreted as a double, the reverse of
                // doubleToLongBits on write.
                return Double.longBitsToDouble(reader.readFixed64());
        }
    }

    @Override
    public int sizeNoTag(Object value) {
        switch (this.kind) {
            case 0:
                return utf8Size((String) value);
            case 1:
                return ((EventContext) value).serializedSize();
            case 2:
                return 1;
            case 3: {
                int i = (Integer) value;
                // a negative int32 goes out sign-extended to 64 bits
                return i >= 0 ? DelegateWrapper.varint32Size(i) : 10;
            }
            case 4:
                return 4;
            case 5:
            case 6:
                return varint64Size((Long) value);
            default:
                return 8;
        }
    }

    @Override
    public void writeNoTag(DelegateWrapper writer, Object value) {
        // The writer's delegate is cast to an okio BufferedSink; any other delegate type throws
        // ClassCastException here.
        BufferedSink sink = (BufferedSink) writer.delegate;
        try {
            switch (this.kind) {
                case 0:
                    sink.writeUtf8((String) value);
                    break;
                case 1:
                    sink.write((EventContext) value);
                    break;
                case 2:
                    writer.writeVarint32(((Boolean) value) ? 1 : 0);
                    break;
                case 3: {
                    int i = (Integer) value;
                    if (i >= 0) {
                        writer.writeVarint32(i);
                    } else {
                        // Widening the negative int to long sign-extends it, giving the 10-byte
                        // varint sizeNoTag reports: -1 becomes nine 0xFF bytes and a final 0x01.
                        writeVarint64(sink, i);
                    }
                    break;
                }
                case 4:
                    sink.writeIntLe((Integer) value);
                    break;
                case 5:
                case 6:
                    writeVarint64(sink, (Long) value);
                    break;
                case 7:
                    sink.writeLongLe((Long) value);
                    break;
                default:
                    sink.writeLongLe(Double.doubleToLongBits((Double) value));
            }
        } catch (IOException e) {
            // An IOException from the sink becomes an unchecked IllegalStateException, since
            // writeNoTag declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Emits seven bits at a time, low bits first, setting 0x80 on every byte but the last; the
     * unsigned shift lets a negative value end after ten bytes. 300 gives 0xAC then 0x02.
     */
    private static void writeVarint64(BufferedSink sink, long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            sink.writeByte((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        sink.writeByte((int) value);
    }

    private static int varint64Size(long value) {
        int size = 1;
        // Counts the same seven-bit groups writeVarint64 emits: 300 takes 2 bytes, any negative
        // value 10.
        while ((value & ~0x7fL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /**
     * Counts UTF-8 bytes per char: 'a' 1, 'é' 2, '€' 3, and a valid surrogate pair 4 for both
     * chars together.
     */
    private static int utf8Size(String s) {
        int size = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x80) {
                size += 1;
            } else if (c < 0x800) {
                size += 2;
            } else if (Character.isHighSurrogate(c) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
                size += 4;
                i++;
            } else if (Character.isSurrogate(c)) {
                // an unpaired surrogate is written as '?'
                size += 1;
            } else {
                size += 3;
            }
        }
        return size;
    }
}
