package mediation

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import java.lang.ref.WeakReference

/**
 * Hands the rewarded-video network's events to the renderer of their zone ([listeners], held
 * weakly so a finished load is not kept alive).
 */
class RewardedEventForwarder private constructor() {

    /** No ad was filled for [zoneId]: the load of its renderer fails. */
    fun onRequestNotFilled(zoneId: String?) {
        val renderer = listeners.remove(zoneId)?.get() ?: return
        renderer.loadCallback.onFailure(
            AdColonyMediationAdapter.createSdkError(ERROR_NO_FILL, "No ad fill for zone $zoneId."))
    }

    companion object {
        private const val ERROR_NO_FILL = 3

        private val instance = RewardedEventForwarder()

        /** The renderer waiting for each zone's events. */
        @JvmField
        val listeners = HashMap<String?, WeakReference<RewardedRenderer>>()

        /** The renderer waiting for [zoneId]'s events, or null when there is none. */
        @JvmStatic
        fun findEntry(zoneId: String?): RewardedRenderer? = listeners[zoneId]?.get()

        @JvmStatic
        fun getInstance(): RewardedEventForwarder = instance
    }
}
