package logging

import android.util.Log
import app.dispatch2.BoolToStringFormatter
import com.facebook.g0_2

/** The log lines of the SDK code: by kind of line (Facebook) or by channel and level (ads). */
object LogHelper {

    private const val TAG_PREFIX = "FacebookSDK."

    /**
     * Logs [format] filled with [args] under "FacebookSDK.[tag]" when debug logging of that tag
     * is switched on (`adb shell setprop log.tag.FacebookSDK.<tag> DEBUG`); [behavior] is the kind
     * of line.
     */
    @JvmStatic
    fun log(behavior: g0_2, tag: String, format: String, vararg args: Any?) {
        val fullTag = (TAG_PREFIX + tag).take(23)
        if (!Log.isLoggable(fullTag, Log.DEBUG)) return
        Log.d(fullTag, "[" + behavior.name + "] " + String.format(format, *args))
    }

    /** The ads' log line: the same as [BoolToStringFormatter.log]. */
    @JvmStatic
    fun log(type: Int, level: Int, message: String, toConsole: Boolean) {
        BoolToStringFormatter.log(type, level, message, toConsole)
    }
}
