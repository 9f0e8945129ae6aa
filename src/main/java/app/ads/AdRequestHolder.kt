package app.ads

import android.app.Activity
import android.content.Context

/**
 * A banner ad request for [zoneId], made from [context], with the [listener] that hears its
 * result. Ads never fill in this app, so the result is always "not filled".
 */
class AdRequestHolder(
    @JvmField val context: Context?,
    @JvmField val zoneId: String,
    private val listener: Listener?
) {
    fun interface Listener {
        fun onRequestNotFilled(zoneId: String, activity: Activity?)
    }

    /** Reports that no ad filled the request made from [activity]. */
    fun onResult(activity: Activity?) {
        listener?.onRequestNotFilled(zoneId, activity)
    }
}
