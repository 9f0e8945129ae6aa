/*
 * Splits the JSON array in field q of the settings from z_2.h into two results: defaultParams, the
 * set of the "_MTSDK_Default_" entry, and scopedParams, one set for each other key. Each set is
 * made by l0_2.g from the entry's "value" array. The guard, the loop and the crash reporting
 * follow RedactedKeysLoader.load.
 */
package app.privacy

import com.facebook.internal.l0_2
import com.facebook.internal.z_2
import com.facebook.t_2
import app.belvera.CrashTracker

object SensitiveParamsLoader {
    var defaultParams: HashSet<String> = HashSet()
    var initialized = false
    var scopedParams: HashMap<String, HashSet<String>> = HashMap()

    fun load() {
        if (CrashTracker.isTracked(this)) {
            return
        }
        try {
            val appID = t_2.b()
            val serverConf = z_2.h(appID, false) ?: return
            try {
                // Both fields are reset before the empty check, so an empty array leaves an empty
                // default set and an empty map. When no settings come back, load returns earlier
                // and leaves both untouched.
                defaultParams = HashSet()
                scopedParams = HashMap()
                val jsonArray = serverConf.q
                if (jsonArray == null || jsonArray.length() == 0) {
                    return
                }
                val size = jsonArray.length()
                var i = 0
                if (size > 0) {
                    while (true) {
                        val i2 = i + 1
                        val jsonObject2 = jsonArray.getJSONObject(i)
                        if (jsonObject2.has("key") && jsonObject2.has("value")) {
                            val key = jsonObject2.getString("key")
                            val optJSONArray = jsonObject2.getJSONArray("value")
                            // Entries with a null key or value array are dropped. An Exception
                            // while reading ends the walk and keeps the entries stored so far.
                            if (key != null && optJSONArray != null) {
                                val set = l0_2.g(optJSONArray)
                                if (set != null) {
                                    // the default entry replaces the default set instead of being scoped
                                    if (key == "_MTSDK_Default_") {
                                        // A second default entry replaces the first. An array
                                        // without one leaves defaultParams empty.
                                        defaultParams = set
                                    } else {
                                        scopedParams[key] = set
                                    }
                                }
                            }
                        }
                        if (i2 >= size) {
                            return
                        } else {
                            i = i2
                        }
                    }
                } else {
                    return
                }
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            CrashTracker.reportCrash(this, t)
            return
        }
    }
}
