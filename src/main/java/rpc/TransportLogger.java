package rpc;

import android.util.Log;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

/** Logs a transport's events at a level: 0 error, 1 warning, 2 info, 3 debug. */
public final class TransportLogger {
    @NonNull
    private final String tag;

    public TransportLogger(@NonNull String tag) {
        this.tag = tag;
    }

    public void log(int level, @NonNull String message) {
        switch (level) {
            case 0:
                Log.e(tag, message);
                break;
            case 1:
                Log.w(tag, message);
                break;
            case 2:
                Log.i(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    /** Logs [pattern] (java.text.MessageFormat, "{0}" for the first argument) filled with [args]. */
    public void logFormat(@NonNull String pattern, int level, Object... args) {
        log(level, MessageFormat.format(pattern, args));
    }
}
