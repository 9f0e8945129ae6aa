package n5;

/**
 * Argument and state checks ({@link #f}, {@link #q}, {@link #m}) and the rethrow of a failed
 * coroutine result ({@link #y}).
 */
public final class c_2 {
    private c_2() {
    }

    /** Throws IllegalArgumentException with {@code message} unless {@code condition} holds. */
    public static void f(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException with {@code message} unless {@code condition} holds. */
    public static void q(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns {@code value}, or throws NullPointerException naming {@code name} when it is null. */
    public static <T> T m(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    /** Throws the error a resumed coroutine was handed instead of a value, if it was. */
    public static void y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
