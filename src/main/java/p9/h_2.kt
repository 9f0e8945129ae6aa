package p9

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.callback.BoundServiceClient

/**
 * A [BoundServiceClient] whose connection is [app.callback.TimerServiceConnection] kind 2; it
 * logs the connection events through [b] and runs them on the handler returned by [a].
 */
class h_2(context: Context, tag: String, intent: Intent) : BoundServiceClient(context, tag, intent, 2) {

    val b = Logger(tag)

    fun a(): Handler = handler

    /** Writes formatted debug lines under the client's tag. */
    class Logger(private val tag: String) {
        fun a(format: String, vararg args: Any?) {
            Log.d(tag, String.format(format, *args))
        }
    }
}
