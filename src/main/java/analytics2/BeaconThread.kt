package analytics2

import app.binding.adapter.DataHolder
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends one beacon in the background: [kind] 1 is a GET of the configured url
 * (DataHolder.currentUrl) with the event [name] and [params] as query. A failed send is dropped.
 */
class BeaconThread(
    val kind: Int,
    val holder: DataHolder,
    private val name: String,
    val params: Map<String, String>,
) : Thread() {

    override fun run() {
        val base = DataHolder.currentUrl
        if (kind != 1 || base.isNullOrEmpty()) {
            return
        }
        val query = (params + ("event" to name)).entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        try {
            val connection = URL(base + (if (base.contains('?')) "&" else "?") + query)
                .openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // A beacon that cannot be sent is not retried.
        }
    }
}
