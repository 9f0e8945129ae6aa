package com.facebook.appevents

import android.view.View
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * View and calendar helpers of the screens and bindings: [l] finds a view of an inflated layout,
 * the others move between days, months and weeks of the calendars.
 */
object h_2 {
    /** The view with [id] in [root] or among its descendants, or null when there is none. */
    @JvmStatic
    fun <T : View> l(id: Int, root: View): T? = root.findViewById(id)

    /** The month that [date] falls in. */
    @JvmStatic
    fun o(date: LocalDate): YearMonth = YearMonth.from(date)

    /** The first day of [month]. */
    @JvmStatic
    fun b(month: YearMonth): LocalDate = month.atDay(1)

    /** The month after [month]. */
    @JvmStatic
    fun m(month: YearMonth): YearMonth = month.plusMonths(1)

    /** The month before [month]. */
    @JvmStatic
    fun n(month: YearMonth): YearMonth = month.minusMonths(1)

    /** The seven days of a week that starts on [firstDayOfWeek], in order. */
    @JvmStatic
    fun j(firstDayOfWeek: DayOfWeek): List<DayOfWeek> =
        (0L until 7L).map { firstDayOfWeek.plus(it) }
}
