package util

import android.util.Log
import com.facebook.LoggingBehavior

/** Logging of the Graph API requests and responses, by logging behaviour. */
object DelayedTask {
    /**
     * Logs [format] filled with [args] under the tag "FacebookSDK.[tag]". The category
     * [behavior] names what is logged (requests or raw responses); the message goes to the debug
     * log, which release builds filter.
     */
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
        Log.d("FacebookSDK.$tag", "[$behavior] " + String.format(format, *args))
    }
}
