/*
 * Builds scopedParams from the JSON array in field p of the settings that z_2.h returns for the ID
 * from t_2.b(). Each entry's "key" maps to the set that l0_2.g makes from its "value" array.
 * load() does nothing while CrashTracker.isTracked(this) is true, and reports to CrashTracker any
 * Throwable outside the parsing block.
 */
package app.privacy

import com.facebook.internal.l0_2
import com.facebook.internal.z_2
import com.facebook.t_2
import app.belvera.CrashTracker

object RedactedKeysLoader {
    var initialized = false
    var scopedParams: HashMap<String, HashSet<String>> = HashMap()

    fun load() {
        if (CrashTracker.isTracked(this)) {
            return
        }
        try {
            val appID = t_2.b()
            // With no settings, load returns early and the previous scopedParams stays as it was.
            val serverConf = z_2.h(appID, false) ?: return
            try {
                // The reset comes before the empty check, so a missing or empty array leaves an
                // empty map.
                scopedParams = HashMap()
                val jsonArray = serverConf.p
                if (jsonArray == null || jsonArray.length() == 0) {
                    return
                }
                val size = jsonArray.length()
                var i = 0
                if (size > 0) {
                    // i2 is the next index. For size 2, entries 0 and 1 are read, then i2 reaches
                    // 2 and load returns.
                    while (true) {
                        val i2 = i + 1
                        val jsonObject2 = jsonArray.getJSONObject(i)
                        // Entries lacking "key" or "value" are skipped. An Exception while reading
                        // ends the walk and keeps the entries already stored. A repeated key keeps
                        // the later set.
                        if (jsonObject2.has("key") && jsonObject2.has("value")) {
                            val key = jsonObject2.getString("key")
                            val optJSONArray = jsonObject2.getJSONArray("value")
                            if (key != null) {
                                val set = l0_2.g(optJSONArray)
                                if (set != null) {
                                    scopedParams[key] = set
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
