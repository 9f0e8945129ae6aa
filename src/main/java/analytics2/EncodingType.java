package analytics2;

/**
 * The encodings of the wire format by code (1 varint, 2 fixed 64-bit, 3 length-delimited, 4 fixed
 * 32-bit), each with the codec that reads and writes a field of that encoding whose meaning is not
 * known (kept as an unknown field).
 */
public final class EncodingType {
    private EncodingType() {
    }

    /** The codec for encoding {@code code}; any other code throws. */
    public static FieldType fromCode(int code) {
        switch (code) {
            case 1:
                return FieldType.UINT64;
            case 2:
                return FieldType.FIXED64;
            case 3:
                return FieldType.MESSAGE;
            case 4:
                return FieldType.SINT32;
            default:
                throw new AssertionError("Unknown encoding " + code);
        }
    }
}
