/*
 * Works out how long each app was in the foreground over the last 24 hours and hands the totals to
 * the fragment. It first checks the usage stats app op for this app and does nothing unless the
 * result is 0, AppOpsManager.MODE_ALLOWED. Events are grouped by package in first-seen order. Each
 * package's foreground and background events are then paired into durations, and the resulting map
 * goes to screenTimeUpdateJob in a coroutine.
 */
package selvelin

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import kotlinx.coroutines.launch
import appops.AppOpsHelper
import java.util.ArrayList
import java.util.LinkedHashMap

class UsageStatsLoader(private val fragment: SelveLinFragment) {
    fun load() {
        val constant: String = AppOpsManager.OPSTR_GET_USAGE_STATS
        val appOpsManager: AppOpsManager = this.fragment.mContext.getSystemService("appops") as AppOpsManager
        // On API 29 and up the check goes through AppOpsHelper, while older versions pass the
        // string op name to the platform checkOpNoThrow.
        val mode: Int = if (Build.VERSION.SDK_INT >= 29) {
            AppOpsHelper.checkOpNoThrow(
                appOpsManager,
                android.os.Process.myUid(),
                this.fragment.mContext.packageName
            )
        } else {
            appOpsManager.checkOpNoThrow(constant, android.os.Process.myUid(), this.fragment.mContext.packageName)
        }
        if (mode == 0) {
            val usageStatsManager: UsageStatsManager = this.fragment.mContext.getSystemService("usagestats") as UsageStatsManager
            val currentTimeMillis: Long = System.currentTimeMillis()
            // 86400000 ms is 24 hours, so the window ends now and starts one day earlier.
            val usageEvents: UsageEvents? = usageStatsManager.queryEvents(currentTimeMillis - 86400000, currentTimeMillis)
            val linkedHashMap: MutableMap<String, MutableList<UsageEventDetails>> = LinkedHashMap()
            if (usageEvents != null) {
                while (usageEvents.hasNextEvent()) {
                    // Each getNextEvent call fills a fresh Event.
                    val event = UsageEvents.Event()
                    usageEvents.getNextEvent(event)
                    // Only foreground (1) and background (2) transitions are kept
                    if (event.eventType == 1 || event.eventType == 2) {
                        val usageEventDetails = UsageEventDetails(
                            event.eventType, event.timeStamp
                        )
                        var mutableList: MutableList<UsageEventDetails>? = linkedHashMap.get(event.packageName)
                        // A package's list is created on its first kept event.
                        if (mutableList == null) {
                            mutableList = ArrayList()
                            linkedHashMap.put(event.packageName, mutableList)
                        }
                        mutableList.add(usageEventDetails)
                    }
                }
            }
            // Sums the foreground time per package; an app still in the foreground counts up to now
            val linkedHashMap2 = LinkedHashMap<String, Long>()
            for (entry in linkedHashMap.entries) {
                val key: String = entry.key
                // 0 means no foreground interval is open.
                var startTime = 0L
                var totalUsageTime: Long = 0L
                // E.g. foreground at 1000, background at 4000 and foreground at 9000 with now at
                // 10000 give 3000 + 1000 = 4000 ms.
                for (usageEventDetails in entry.value) {
                    val type: Int = usageEventDetails.type
                    val time: Long = usageEventDetails.time
                    // A foreground event restarts the open interval, so of two in a row only the
                    // later counts, and a background event with no open interval is ignored.
                    if (type == 1) {
                        startTime = time
                    } else if (type == 2 && startTime != 0L) {
                        totalUsageTime += time - startTime
                        startTime = 0L
                    }
                }
                if (startTime != 0L) {
                    totalUsageTime += currentTimeMillis - startTime
                }
                linkedHashMap2.put(key, totalUsageTime)
            }
            // The job runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed first.
            this.fragment.lifecycleScope.launch {
                fragment.screenTimeUpdateJob(linkedHashMap2)
            }
        }
    }
}
