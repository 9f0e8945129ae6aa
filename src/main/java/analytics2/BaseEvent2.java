package analytics2;

/**
 * Base of the event builders (each subclass holds the fields of one event and builds it), with the
 * helpers for the 64-bit NTP timestamps of the clock sync: big-endian seconds since 1900 followed
 * by a 32-bit fraction of a second.
 */
public abstract class BaseEvent2 {
    /** Seconds from 1900-01-01 (the NTP epoch) to 1970-01-01. */
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    /** Offset of the transmit timestamp in a 48-byte NTP packet. */
    private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;

    /** The unsigned big-endian 32-bit number at {@code offset} of {@code buffer}. */
    public static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24)
                | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8)
                | (buffer[offset + 3] & 0xFFL);
    }

    /**
     * Writes {@code millis} (Unix time in milliseconds) as the transmit timestamp of the NTP
     * request in {@code buffer}.
     */
    public static void writeTimestamp(byte[] buffer, long millis) {
        long seconds = millis / 1000L + NTP_EPOCH_OFFSET_SECONDS;
        // Rounded up, so reading the fraction back (truncating to milliseconds) gives millis again.
        long fraction = ((millis % 1000L) * 4294967296L + 999L) / 1000L;
        writeUnsigned32(buffer, TRANSMIT_TIMESTAMP_OFFSET, seconds);
        writeUnsigned32(buffer, TRANSMIT_TIMESTAMP_OFFSET + 4, fraction);
    }

    private static void writeUnsigned32(byte[] buffer, int offset, long value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }
}
