package app.dispatch2

import ads.AdEventLogger
import ads.EventParams
import android.util.Log

/**
 * Small string and logging helpers shared by the ad controller tasks and a few screens.
 */
object BoolToStringFormatter {

    private const val TAG = "AdController"

    /**
     * Logs [message] at [level] (0 error, 1 warning, 2 info, 3 and above debug). [type] is the
     * channel the message belongs to and goes in front of it; only a message meant for the
     * console ([toConsole]) reaches logcat.
     */
    @JvmStatic
    fun log(type: Int, level: Int, message: String, toConsole: Boolean) {
        if (!toConsole) return
        val priority = when (level) {
            0 -> Log.ERROR
            1 -> Log.WARN
            2 -> Log.INFO
            else -> Log.DEBUG
        }
        Log.println(priority, TAG, "[$type] $message")
    }

    /** Puts [value] under [key] in [params] and sends [response] back through [logger]. */
    @JvmStatic
    fun reportResult(params: EventParams, key: String, value: Boolean, logger: AdEventLogger, response: EventParams) {
        com.facebook.applinks.b_2.l(params, key, value)
        logger.withParams(response).send()
    }

    /** [first] followed by [second], ready for more parts to be appended. */
    @JvmStatic
    fun concat(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /** [dir] and [name] joined into one path with a single separator between them. */
    @JvmStatic
    fun joinPath(dir: String, name: String): String =
        if (dir.endsWith("/")) dir + name else "$dir/$name"

    /** Appends [value] and [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** [prefix] followed by [suffix], built in [builder] (a new one when null). */
    @JvmStatic
    fun buildKey(builder: StringBuilder?, prefix: String?, suffix: String): String =
        (builder ?: StringBuilder()).append(prefix).append(suffix).toString()
}
