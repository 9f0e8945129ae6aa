package t9;

/**
 * Holds {@link #a}, which a task wrapper reads before it rethrows a task's failure.
 */
public final class n_2 {
    public static final Object a = new Object();

    private n_2() {
    }
}
