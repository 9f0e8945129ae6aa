package ads;

import androidx.annotation.NonNull;

import app.dispatch2.BoolToStringFormatter;

/** The ad controller's log: a message of a module at a level (0 error, 1 warning, 2 info, 3 debug). */
public class AdLogger {
    public void log(int module, int level, @NonNull String message, boolean toConsole) {
        BoolToStringFormatter.log(module, level, message, toConsole);
    }

    /**
     * Writes out what is logged so far (after a module finished). Each message goes to logcat as it
     * is logged, so none is held back here.
     */
    public void flush() {
    }

    /** Same as {@link #log}. */
    public void p(int module, int level, @NonNull String message, boolean toConsole) {
        log(module, level, message, toConsole);
    }
}
