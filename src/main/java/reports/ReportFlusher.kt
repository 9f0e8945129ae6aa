package reports

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.listener.AppHelpers
import com.facebook.t_2
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Watches for the app not responding: [flushTask], run every 500 ms on [executor] (see
 * EventDispatcher kind 2), asks the system whether this process is in the "not responding" state
 * and, when the main thread is then stuck in the SDK code, keeps an ANR report
 * ("anr_log_<millis>.json") of its stack for ReportScheduler. [state] is the stack last reported,
 * so one hang is reported once.
 */
object ReportFlusher {

    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** The main thread's stack of the ANR reported last, or null. */
    @JvmField
    @Volatile
    var state: String? = null

    @JvmField
    val flushTask = Runnable { check() }

    private fun check() {
        val context = try {
            t_2.a()
        } catch (e: RuntimeException) {
            return
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        val errors = manager.processesInErrorState ?: return
        val pid = Process.myPid()
        for (info in errors) {
            if (info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || info.pid != pid) {
                continue
            }
            val frames = Looper.getMainLooper().thread.stackTrace
            if (frames.none { AppHelpers.isFacebookFrame(it) }) return
            val stack = frames.joinToString("\n") { it.toString() }
            if (stack == state) return
            state = stack
            save(info.shortMsg, stack)
            return
        }
    }

    private fun save(reason: String?, stack: String) {
        val millis = System.currentTimeMillis()
        val report = JSONObject()
        try {
            report.put("timestamp", millis / 1000)
            report.put("reason", reason)
            report.put("callstack", stack)
        } catch (e: JSONException) {
            return
        }
        AppHelpers.writeCachedFile("anr_log_$millis.json", report.toString())
    }
}
