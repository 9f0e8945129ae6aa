package logging;

import android.util.Log;

/**
 * The ad SDK's log: writes a message to the device log under a tag, at a priority of
 * {@link android.util.Log} (2 VERBOSE to 7 ASSERT; 3 is DEBUG).
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message, int level) {
        Log.println(level, tag, message);
    }
}
