/*
 * Builds one seven-day week starting at firstDayInWeek and tags each day against the desired
 * range. Days before desiredStartDate are InDate, days after desiredEndDate are OutDate, and days
 * in between, both bounds included, are RangeDate.
 */
package calendar.model

import calendar.DateSource
import calendar.Week
import calendar.WeekDay
import java.time.LocalDate

internal data class WeekData(
    val firstDayInWeek: LocalDate,
    val desiredStartDate: LocalDate,
    val desiredEndDate: LocalDate,
) {
    val days: Week = Week(
        days = (0 until 7).map { dayIndex ->
            val currentDate = firstDayInWeek.plusDays(dayIndex.toLong())

            val dayPosition = when {
                currentDate < desiredStartDate -> DateSource.InDate
                currentDate > desiredEndDate -> DateSource.OutDate
                else -> DateSource.RangeDate
            }

            val day = WeekDay(
                date = currentDate,
                position = dayPosition,
            )
            day
        },
    )
}
