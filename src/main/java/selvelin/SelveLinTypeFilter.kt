/*
 * Provides seven shared function objects, one per mode, to pass where an (Any?) -> Any? is
 * expected. Mode 0 reads a Category's work value, and mode 1 logs a sleep subscription success and
 * returns Unit. The other modes test whether a ReportTodaySpentTimeData has a given type string.
 */
package selvelin

import android.util.Log
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData

/**
 * The private constructor limits instances to the companion's fields.
 */
class SelveLinTypeFilter private constructor(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each cast throws ClassCastException when the argument is of another type, and the else
        // branch serves mode 6.
        return when (mode) {
            0 -> (p1 as Category).work
            1 -> {
                Log.e("success", "Successfully subscribed to sleep data.")
                Unit
            }
            2 -> (p1 as ReportTodaySpentTimeData).type == "ScreenTime"
            3 -> (p1 as ReportTodaySpentTimeData).type == "SleepTime"
            4 -> (p1 as ReportTodaySpentTimeData).type == "CommutingTime"
            5 -> (p1 as ReportTodaySpentTimeData).type == "WorkingTime"
            else -> (p1 as ReportTodaySpentTimeData).type == "WalkingTime"
        }
    }

    companion object {
        @JvmField
        val categoryWork: SelveLinTypeFilter = SelveLinTypeFilter(0)
        @JvmField
        val sleepSubscribed: SelveLinTypeFilter = SelveLinTypeFilter(1)
        @JvmField
        val isScreenTime: SelveLinTypeFilter = SelveLinTypeFilter(2)
        @JvmField
        val isSleepTime: SelveLinTypeFilter = SelveLinTypeFilter(3)
        @JvmField
        val isCommutingTime: SelveLinTypeFilter = SelveLinTypeFilter(4)
        @JvmField
        val isWorkingTime: SelveLinTypeFilter = SelveLinTypeFilter(5)
        @JvmField
        val isWalkingTime: SelveLinTypeFilter = SelveLinTypeFilter(6)
    }
}
