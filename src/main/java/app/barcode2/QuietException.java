/*
 * One shared instance, given an empty stack trace once when the class loads.
 */
package app.barcode2;

public final class QuietException extends QuietBaseException {
    public static final QuietException INSTANCE =
            new QuietException();
    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }
}
