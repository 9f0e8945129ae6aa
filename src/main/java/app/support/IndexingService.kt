package app.support

import android.util.Log
import com.facebook.GraphRequest
import java.util.Timer

/**
 * Sends the app's view index: [timer] drives the indexing task (DispatchTask kind 25), and a tree
 * is sent only when its hash differs from [lastHash], the hash of the last tree sent (kind 26).
 */
class IndexingService {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var lastHash: String? = null

    /**
     * Runs [request] (none when there was no tree) and, once it went through, keeps [treeHash] so
     * that the same tree is not sent again.
     */
    fun sendIndex(request: GraphRequest?, treeHash: String?) {
        if (request == null) {
            return
        }
        val response = request.c()
        val error = response.c
        if (error == null) {
            lastHash = treeHash
        } else {
            Log.e(LOG_TAG, "Error sending the view index: $error")
        }
    }

    companion object {
        const val LOG_TAG = "IndexingService"
    }
}
