package analytics2

import android.os.Bundle
import app.dispatch3.ScheduleViewModel
import app.listener.AppHelpers
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.b0_2
import com.facebook.f0_2
import com.facebook.internal.l0_2
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The SDK code's reporting helpers: the Graph requests its uploads are made of, the upload of the
 * crash logs that CrashShieldHandler kept, and the count of redirects and events per ad session.
 * An instance is a listener handed around by [kind]; it does nothing of its own.
 */
class AdMetricsTracker(@JvmField val kind: Int) : d1.b_2 {

    /**
     * As the corruption handler a data store gets when none is given (kind 14), a corrupt file is
     * not replaced: the error is thrown on.
     */
    override fun f(input: d1.a_2): Any? {
        throw input
    }

    companion object {
        private val CRASH_LOG = Regex("^crash_log_[0-9]+\\.json$")

        /** Redirects seen per ad session id. */
        private val redirects = ConcurrentHashMap<String, AtomicInteger>()

        /** Events seen per ad session id. */
        private val events = ConcurrentHashMap<String, AtomicInteger>()

        /** A POST of [json] (as request parameters) to [path]; [callback] hears the response. */
        @JvmStatic
        fun newGraphRequest(
            token: AccessToken?,
            path: String,
            json: org.json.JSONObject?,
            callback: GraphRequest.Callback?,
        ): b0_2 = b0_2(token, path, toBundle(json), f0_2.POST, callback)

        /** The same POST as [newGraphRequest]: how the instrument uploads are sent. */
        @JvmStatic
        fun newPostRequest(
            token: AccessToken?,
            path: String,
            json: org.json.JSONObject?,
            callback: GraphRequest.Callback?,
        ): b0_2 = newGraphRequest(token, path, json, callback)

        /** The same POST as [newGraphRequest], for a caller that runs it at once (`c()`). */
        @JvmStatic
        fun executeRequest(
            token: AccessToken?,
            path: String,
            json: org.json.JSONObject?,
            callback: GraphRequest.Callback?,
        ): b0_2 = newGraphRequest(token, path, json, callback)

        /** A GET of [path] with [parameters]; [callback] hears the response. */
        @JvmStatic
        fun newGraphPathRequest(
            token: AccessToken?,
            path: String,
            parameters: Bundle?,
            callback: GraphRequest.Callback?,
        ): b0_2 = b0_2(token, path, parameters, f0_2.GET, callback)

        /**
         * Uploads the crash logs ("crash_log_<millis>.json") of the instrument directory as
         * "crash_reports"; the files are deleted once the upload went through. Nothing is sent
         * while data processing is restricted.
         */
        @JvmStatic
        fun enableCrashAnalysis() {
            if (l0_2.C()) return
            val dir = AppHelpers.getInstrumentDir() ?: return
            val files = dir.listFiles { _, name -> CRASH_LOG.matches(name) } ?: return
            val reports = JSONArray()
            val names = ArrayList<String>()
            for (file in files) {
                val json = AppHelpers.readCachedJson(file.name) ?: continue
                reports.put(json)
                names.add(file.name)
            }
            AppHelpers.postInstrumentReports("crash_reports", reports, ScheduleViewModel(names, 3))
        }

        /** Counts a redirect of the ad web view of session [sessionId]. */
        @JvmStatic
        fun recordRedirect(sessionId: String?) {
            if (sessionId == null) return
            redirects.getOrPut(sessionId) { AtomicInteger() }.incrementAndGet()
        }

        /** Counts an event of the ad session [sessionId]. */
        @JvmStatic
        fun recordEvent(sessionId: String?) {
            if (sessionId == null) return
            events.getOrPut(sessionId) { AtomicInteger() }.incrementAndGet()
        }

        /** The JSON object's values as string parameters; null for no object. */
        private fun toBundle(json: org.json.JSONObject?): Bundle? {
            if (json == null) return null
            val bundle = Bundle()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                bundle.putString(key, json.opt(key)?.toString())
            }
            return bundle
        }
    }
}
