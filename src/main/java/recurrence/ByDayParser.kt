package recurrence

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Turns the value of a device-calendar RRULE part (BYDAY, BYMONTH, BYMONTHDAY, WKST) into the
 * form the app stores in rpt_rule and matchesRecurrenceRule reads: weekday codes become English
 * short day names ("MO,WE" -> "Mon,Wed"), and a week number in front of a code moves behind the
 * name ("3TU" -> "Tue3", "-1FR" -> "Fri-1"). Numbers alone (months, month days) stay as they are.
 */
object ByDayParser {

    private val days = mapOf(
        "MO" to DayOfWeek.MONDAY,
        "TU" to DayOfWeek.TUESDAY,
        "WE" to DayOfWeek.WEDNESDAY,
        "TH" to DayOfWeek.THURSDAY,
        "FR" to DayOfWeek.FRIDAY,
        "SA" to DayOfWeek.SATURDAY,
        "SU" to DayOfWeek.SUNDAY
    )

    fun parse(value: String): String =
        value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",") { part ->
            val code = part.takeLast(2).uppercase()
            val day = days[code]
            if (day == null) {
                part
            } else {
                day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + part.dropLast(2)
            }
        }
}
