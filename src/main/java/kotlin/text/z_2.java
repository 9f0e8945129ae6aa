package kotlin.text;

/**
 * The app's string trimming helpers: the first or all but the last characters of a text.
 */
public final class z_2 {
    private z_2() {
    }

    /** {@code text} without its last {@code n} characters (empty when it is shorter). */
    public static String C(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.max(text.length() - n, 0));
    }

    /** The first {@code n} characters of {@code text} (all of it when it is shorter). */
    public static String F(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }
}
