package calendar.model

import calendar.CalendarDay
import calendar.DayPosition
import calendar.MonthHolder
import com.facebook.appevents.h_2
import java.time.LocalDate
import java.time.YearMonth

internal data class MonthData(
    val month: YearMonth,
    val inDays: Int,
    val outDays: Int,
) {
    val gridStartDate: LocalDate = h_2.b(month).minusDays(inDays.toLong())
    val monthFirstDate = h_2.n(month)
    val monthLastDate = h_2.m(month)

    // Grid of weeks covering the month plus the leading and trailing days.
    val weeks: MonthHolder = MonthHolder(
        month = month,
        weeks = (0 until inDays + month.lengthOfMonth() + outDays)
            .chunked(7)
            .map { days ->
                days.map { dayIndex ->
                    val date = gridStartDate.plusDays(dayIndex.toLong())
                    // A date matching none of the three branches throws, which stops the whole
                    // grid from being built.
                    val day = CalendarDay(
                        date = date,
                        position = when (h_2.o(date)) {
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
