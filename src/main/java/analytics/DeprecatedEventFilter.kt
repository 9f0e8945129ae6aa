/*
 * Keeps a set of fully deprecated event names and a list of per-event deprecated-parameter rules,
 * both filled by loadDeprecatedEvents from a JSON settings string. filterDeprecatedEvents then
 * removes matching events from the caller's list in place. Loading must run first, or the filter
 * has nothing to remove, and filtering does nothing while enabled is false. Both methods return
 * early when CrashTracker.isTracked reports true, and they pass thrown errors to
 * CrashTracker.reportCrash.
 */
package analytics

import app.belvera.CrashTracker
import com.facebook.appevents.e_2
import com.facebook.internal.l0_2
import com.facebook.internal.z_2
import com.facebook.t_2
import org.json.JSONObject

/**
 * This class is used to filter out deprecated events.
 */
object DeprecatedEventFilter {
    /** Whether the deprecated event filter is enabled  */
    @JvmStatic
    var enabled: Boolean = false
    /**
     * One ItemGroup per event that is not wholly deprecated, holding that event's deprecated
     * parameters; cleared and rebuilt on each successful load.
     */
    private val deprecatedParamRules = ArrayList<ItemGroup>()
    /**
     * Matched against each event's f field in filterDeprecatedEvents.
     */
    private val deprecatedEventNames = HashSet<String>()

    /**
     * Removes the deprecated events from the given application events
     *
     * @param events application events we want to apply filter on
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<e_2>) {
        if (CrashTracker.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // An explicit iterator lets elements be removed during the walk; removing inside a
            // for-each loop would throw ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (event.f in deprecatedEventNames) {
                    // event deprecated
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashTracker.reportCrash(
                DeprecatedEventFilter::class.java,
                e
            )
            return
        }
    }

    /** Load deprecated events  */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashTracker.isTracked(this)) {
            return
        }
        try {
            val applicationId = t_2.b()
            val info = z_2.h(applicationId, false)
            // With no settings found, both collections keep whatever a previous load put in them.
            if (info == null) {
                return
            }

            val eventsString = info.l
            if (eventsString == null || eventsString.length <= 0) {
                // invalid/no valid deprecated event setting found
                return
            }

            // Expects an object keyed by event name, for example
            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":[...]}}, which adds "a" to
            // the names and a rule for "b".
            val eventsJSONObject = JSONObject(eventsString)
            deprecatedParamRules.clear()
            val keys = eventsJSONObject.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val ruleJSONObject = eventsJSONObject.getJSONObject(eventName)
                if (ruleJSONObject == null) {
                    continue
                }
                // optBoolean yields false when the key is absent, so such an entry becomes a
                // parameter rule.
                if (ruleJSONObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val jsonArray =
                        ruleJSONObject.optJSONArray("deprecated_param")
                    val pdu =
                        if (jsonArray != null) l0_2.h(jsonArray) else ArrayList()
                    deprecatedParamRules.add(
                        ItemGroup().apply { name = eventName; items = pdu }
                    )
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashTracker.reportCrash(
                this,
                e
            )
        }
    }
}
