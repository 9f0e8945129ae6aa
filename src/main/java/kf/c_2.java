package kf;

/** Hex text of bytes, as the byte-to-text builders append it. */
public final class c_2 {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private c_2() {
    }

    /** The two lower-case hex digits of {@code value}, e.g. "0f" for 15 and "ff" for -1. */
    public static String a(byte value) {
        return new String(new char[] {DIGITS[(value >> 4) & 0xf], DIGITS[value & 0xf]});
    }
}
