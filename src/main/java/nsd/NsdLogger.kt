package nsd

import android.util.Log

/** Logs the events of a network-service registration under the caller's tag. */
object NsdLogger {
    fun log(tag: String) {
        Log.w(tag, "Network service registration: the service was not registered under its requested name")
    }
}
