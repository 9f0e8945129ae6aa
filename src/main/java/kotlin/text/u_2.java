package kotlin.text;

/**
 * The app's string matching and replacing helpers.
 */
public final class u_2 {
    private u_2() {
    }

    /** Whether {@code text} ends with {@code suffix}, ignoring case when {@code ignoreCase}. */
    public static boolean h(String text, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** {@code text} with every occurrence of {@code oldValue} replaced by {@code newValue}. */
    public static String m(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
