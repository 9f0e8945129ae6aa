/*
 * Exceptions extending this skip stack capture because fillInStackTrace records nothing.
 * inTestMode is true when the surefire test class path property is set.
 */
package app.barcode2;

public abstract class QuietBaseException extends Exception {

    public static final boolean inTestMode = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
