package logging

import android.util.Log

/** The analytics transport's log lines, under "TRuntime.<tag>". */
object TransportLog {

    /** Logs [format] filled with [args] as a warning. */
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w("TRuntime.$tag", String.format(format, *args))
    }
}
