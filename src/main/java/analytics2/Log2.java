package analytics2;

/** Hands a caught exception on to the caller's caller. */
public final class Log2 {
    private Log2() {
    }

    /**
     * Throws {@code t} again: unchecked exceptions and errors as they are, a checked one wrapped
     * in a RuntimeException. Never returns normally.
     */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
