package errors

import org.json.JSONException
import org.json.JSONObject

/**
 * One cached error report of the instrument directory: the file it was read from, when the error
 * happened and its message. Either value stays null when the cached JSON lacks it.
 */
class ErrorReportData {
    var filename: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null

    /** The report as it is posted: a JSON object with "timestamp" and "error_message". */
    override fun toString(): String {
        val json = JSONObject()
        try {
            json.put("timestamp", timestamp)
            json.put("error_message", errorMessage)
        } catch (e: JSONException) {
            return "{}"
        }
        return json.toString()
    }
}
