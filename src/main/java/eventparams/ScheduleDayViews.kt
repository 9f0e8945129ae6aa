package eventparams

import android.content.Context
import com.facebook.internal.j
import org.json.JSONException
import org.json.JSONObject

/** Builds the bodies of the requests to the Graph API's activities endpoint. */
object ScheduleDayViews {

    /**
     * The body of an activities request about [type]: its event name, the anonymous id of this
     * install, whether the user let the app use app events (not when [limitEventUsage]) and the
     * app's package name. [attribution] holds the device's attribution ids; none are ever fetched
     * here, so none are added.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildEvent(
        type: ScrollOwner,
        attribution: j?,
        anonymousId: String,
        limitEventUsage: Boolean,
        context: Context,
    ): JSONObject {
        val json = JSONObject()
        json.put("event", type.eventName)
        json.put("anon_id", anonymousId)
        json.put("application_tracking_enabled", !limitEventUsage)
        json.put("application_package_name", context.packageName)
        return json
    }
}
