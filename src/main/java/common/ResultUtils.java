package common;

/** Argument and state checks of the transport code. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Throws IllegalStateException with [message] unless [expression] holds. */
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
