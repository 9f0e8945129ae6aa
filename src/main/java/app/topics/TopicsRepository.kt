/*
 * Wraps the privacy-sandbox topics API for callers that use futures. A factory picks a
 * TopicsManager implementation from the device API level and an extension version, returning null
 * when neither fits. getTopics then runs the suspending request in a coroutine and converts the
 * result to a ListenableFuture.
 */
package app.topics

import android.content.Context
import android.os.Build
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext4Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsRepository(
    private val mTopicsManager: TopicsManager
) {

    // Runs the suspending topics request on the main dispatcher and adapts it to a future
    fun getTopics(request: GetTopicsRequest): ListenableFuture<*> {
        // A new scope is created on each call.
        val deferred = CoroutineScope(Dispatchers.Main).async {
            mTopicsManager.getTopics(request)
        }
        return p2.i.b(deferred)
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): TopicsRepository? {
            val sdkSupport =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && z1.a_2.a.a() >= 5) {
                    TopicsManagerApi33Ext5Impl(context)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && z1.a_2.a.a() == 4) {
                    TopicsManagerApi33Ext4Impl(context)
                } else {
                    null
                }

            return if (sdkSupport != null) {
                return TopicsRepository(sdkSupport)
            } else null
        }

    }
}
