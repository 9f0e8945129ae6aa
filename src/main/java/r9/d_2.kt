package r9

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.callback.BoundServiceClient

/**
 * A [BoundServiceClient] whose connection is [app.callback.TimerServiceConnection] kind 3; it
 * logs the connection events through [b] and runs them on the handler returned by [a].
 */
class d_2(context: Context, tag: String, intent: Intent) : BoundServiceClient(context, tag, intent, 3) {

    val b = Logger(tag)

    fun a(): Handler = handler

    /** Writes formatted debug lines under the client's tag. */
    class Logger(private val tag: String) {
        fun b(format: String, vararg args: Any?) {
            Log.d(tag, String.format(format, *args))
        }
    }
}
