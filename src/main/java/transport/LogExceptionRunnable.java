/*
 * Runnable wrapper that runs a task, logs any throwable from it at SEVERE together with the task's
 * string form, and then rethrows it, so the failure is both recorded and still seen by the
 * executor or caller.
 */
package transport;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {
    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());
    public final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnable = this.task;
        try {
            runnable.run();
        } catch (Throwable th) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, th);
            Object marker = t9.n_2.a;
            // Rethrow unchecked throwables as they are, wrap anything else
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            // A checked throwable can't be rethrown from run, so it is wrapped in an
            // AssertionError.
            if (!(th instanceof Error)) {
                throw new AssertionError(th);
            }
            throw (Error) th;
        }
    }

    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + this.task + ")";
    }
}
