/*
 * Holds one instant split into GMT calendar fields along with its epoch-millisecond timestamp, as
 * built by GmtDateUtils.fromTimeMillis. Ordering compares only the timestamp, while data class
 * equality compares every field.
 */
package app.timeutil

import io.ktor.util.date.Month as Month2
import io.ktor.util.date.WeekDay as DayOfWeek2

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek2,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month2,
    val year: Int,
    val timestamp: Long,
): Comparable<GmtDate> {
    override fun compareTo(other: GmtDate): Int {
        return this.timestamp.compareTo(other.timestamp)
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    companion object {
        /**
         * Built from epoch millisecond 0, so its timestamp is 0.
         */
        val MIN_VALUE = GmtDateUtils.fromTimeMillis(0)
    }
}
