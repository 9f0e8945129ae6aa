/*
 * Builds the day grid for one month: inDays days before the 1st, every day of the month, then
 * outDays days after, split into rows of seven.
 */
package calendar.model

import calendar.CalendarDay
import calendar.DayPosition
import calendar.MonthHolder
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth

internal data class MonthData(
    val month: YearMonth,
    val inDays: Int,
    val outDays: Int,
) {
    val gridStartDate: LocalDate = month.atStartOfMonth().minusDays(inDays.toLong())
    val monthFirstDate = month.previousMonth
    val monthLastDate = month.nextMonth

    // Grid of weeks covering the month plus the leading and trailing days.
    val weeks: MonthHolder = MonthHolder(
        month = month,
        weeks = (0 until inDays + month.lengthOfMonth() + outDays)
            .chunked(7)
            .map { days ->
                days.map { dayIndex ->
                    val date = gridStartDate.plusDays(dayIndex.toLong())
                    val day = CalendarDay(
                        date = date,
                        position = when (date.yearMonth) {
                            month -> DayPosition.MonthDate
                            monthFirstDate -> DayPosition.InDate
                            monthLastDate -> DayPosition.OutDate
                            else -> throw IllegalArgumentException("Invalid date: $date in month: $month")
                        },
                    )
                    day
                }
            },
    )
}
