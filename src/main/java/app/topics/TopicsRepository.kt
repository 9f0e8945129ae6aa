package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import e2.a_2
import e2.d_2
import e2.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import y9.c_2

class TopicsRepository(
    private val mTopicsManager: f_2
) {

    // Runs the suspending topics request on the main dispatcher and adapts it to a future
    fun getTopics(request: a_2): c_2<*> {
        // Each call starts a new scope on the main dispatcher.
        val deferred = CoroutineScope(Dispatchers.Main).async {
            mTopicsManager.b(request)
        }
        return p2.i.b(deferred)
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): TopicsRepository? {
            val sdkSupport =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && z1.a_2.a.a() >= 5) {
                    d_2(context.getSystemService(TopicsManager::class.java), 1)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && z1.a_2.a.a() == 4) {
                    d_2(
                        context.getSystemService(
                            TopicsManager::class.java
                        ),
                        0
                    )
                } else {
                    null
                }

            return if (sdkSupport != null) {
                return TopicsRepository(sdkSupport)
            } else null
        }

    }
}
