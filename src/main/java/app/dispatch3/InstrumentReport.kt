package app.dispatch3

import app.listener.AppHelpers
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * One crash-shield report of the instrument directory ("shield_log_<millis>.json"): a failure of
 * the SDK code that CrashTracker caught and contained. [send] keeps it in the directory until
 * EventDispatcher kind 0 uploads it; [delete] drops it once the upload went through.
 */
class InstrumentReport private constructor(
    private val filename: String?,
    private val timestamp: Long?,
    private val reason: String?,
    private val callstack: String?,
) {

    /** A report of [throwable] from [source], dated now. */
    constructor(throwable: Throwable, source: ReportSource) : this(
        source.prefix + System.currentTimeMillis() + ".json",
        System.currentTimeMillis() / 1000,
        throwable.toString(),
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString(),
    )

    /** A report is worth sending when it has a stack and a time. */
    fun isValid(): Boolean = callstack != null && timestamp != null

    /** Writes the report into the instrument directory, when it is valid. */
    fun send() {
        if (!isValid()) return
        AppHelpers.writeCachedFile(filename, toString())
    }

    /** Removes the report's file from the instrument directory. */
    fun delete() {
        AppHelpers.deleteCachedFile(filename)
    }

    /** The report as it is stored and posted: "timestamp", "reason" and "callstack". */
    override fun toString(): String {
        val json = JSONObject()
        try {
            json.put("timestamp", timestamp)
            json.put("reason", reason)
            json.put("callstack", callstack)
        } catch (e: JSONException) {
            return "{}"
        }
        return json.toString()
    }

    companion object {
        /** The report stored in [file]; an unreadable one is not valid. */
        @JvmStatic
        fun load(file: File): InstrumentReport {
            val json = AppHelpers.readCachedJson(file.name)
                ?: return InstrumentReport(file.name, null, null, null)
            return InstrumentReport(
                file.name,
                if (json.has("timestamp")) json.optLong("timestamp") else null,
                json.optString("reason", null),
                json.optString("callstack", null),
            )
        }
    }
}

/** The file name prefix of the reports of this source (see ScheduleDayViews kind 2). */
private val ReportSource.prefix: String
    get() = when (this) {
        ReportSource.CrashShield -> "shield_log_"
    }
