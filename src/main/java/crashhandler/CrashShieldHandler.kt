package crashhandler

import app.listener.AppHelpers
import org.json.JSONException
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The default handler of uncaught exceptions that EventDispatcher kind 0 installs once. A crash
 * whose stack passes through the Facebook SDK is kept as a crash report
 * ("crash_log_<millis>.json") in the instrument directory for a later upload; every crash then
 * goes on to [previousHandler], the default handler that was in place before, so the app's own
 * crash handling still runs.
 */
class CrashShieldHandler(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (passesThroughFacebook(throwable)) {
            saveReport(throwable)
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    /** True when a frame of [throwable] or of one of its causes is in a Facebook package. */
    private fun passesThroughFacebook(throwable: Throwable): Boolean {
        var current: Throwable? = throwable
        val seen = HashSet<Throwable>()
        while (current != null && seen.add(current)) {
            if (current.stackTrace.any { AppHelpers.isFacebookFrame(it) }) return true
            current = current.cause
        }
        return false
    }

    private fun saveReport(throwable: Throwable) {
        val millis = System.currentTimeMillis()
        val stack = StringWriter()
        throwable.printStackTrace(PrintWriter(stack))
        val report = JSONObject()
        try {
            report.put("timestamp", millis / 1000)
            report.put("reason", throwable.toString())
            report.put("callstack", stack.toString())
        } catch (e: JSONException) {
            return
        }
        AppHelpers.writeCachedFile("crash_log_$millis.json", report.toString())
    }

    companion object {
        /** Guards the check and the install of [instance]. */
        @JvmField
        val lock = Any()

        /** The installed handler, or null until EventDispatcher kind 0 installs one. */
        @JvmField
        var instance: CrashShieldHandler? = null
    }
}
