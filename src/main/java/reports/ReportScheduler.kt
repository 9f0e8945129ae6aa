package reports

import app.dispatch3.ScheduleViewModel
import app.listener.AppHelpers
import com.facebook.internal.l0_2
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ANR reports: [sendReports] uploads those that ReportFlusher kept ("anr_log_<millis>.json"),
 * newest first and at most 1000, as "anr_reports"; the files are deleted once the upload went
 * through. EventDispatcher kind 2 starts it once per process ([started]).
 */
object ReportScheduler {
    private val ANR_LOG = Regex("^anr_log_[0-9]+\\.json$")
    private const val MAX_REPORTS = 1000

    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (l0_2.C()) return
        val dir = AppHelpers.getInstrumentDir() ?: return
        val files = dir.listFiles { _, name -> ANR_LOG.matches(name) } ?: return
        val reports = ArrayList<Pair<String, org.json.JSONObject>>()
        for (file in files) {
            val json = AppHelpers.readCachedJson(file.name) ?: continue
            if (!json.has("callstack")) continue
            reports.add(file.name to json)
        }
        reports.sortByDescending { it.second.optLong("timestamp", 0) }
        val sent = reports.take(MAX_REPORTS)
        val array = JSONArray()
        for ((_, json) in sent) {
            array.put(json)
        }
        AppHelpers.postInstrumentReports("anr_reports", array, ScheduleViewModel(sent.map { it.first }, 3))
    }
}
