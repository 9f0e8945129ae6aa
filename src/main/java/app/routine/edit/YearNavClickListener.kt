/*
 * Moves the activity's calendar by one year or one month from the month in data, chosen by mode: 0
 * goes back a year, 1 forward a year, 2 back a month, and any other value forward a month. Each
 * handler scrolls to the target month and then asks the calendar to rebind that month.
 */
package app.routine.edit

import android.view.View
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class YearNavClickListener(
    private val activity: CategoryActionEditActivity,
    private val data: CalendarMonth,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {
            0 -> prevYearClicked()
            1 -> nextYearClicked()
            2 -> prevMonthClicked()
            else -> nextMonthClicked()
        }
    }

    /**
     * Each move is relative to data.yearMonth. The calendar scrolls to the target month and rebinds it,
     * computed separately for each call.
     */
    private fun prevYearClicked() {
        activity.binding.calendar.scrollToMonth(
            data.yearMonth.minusYears(1)
        )
        activity.binding.calendar.notifyMonthChanged(
            data.yearMonth.minusYears(1)
        )
    }

    /**
     * plusYears keeps the month, so March moves to March of the following year.
     */
    private fun nextYearClicked() {
        activity.binding.calendar.scrollToMonth(
            data.yearMonth.plusYears(1)
        )
        activity.binding.calendar.notifyMonthChanged(
            data.yearMonth.plusYears(1)
        )
    }

    /**
     * previousMonth and nextMonth roll over the year boundary, so January steps back to December
     * of the prior year.
     */
    private fun prevMonthClicked() {
        activity.binding.calendar.scrollToMonth(
            data.yearMonth.previousMonth
        )
        activity.binding.calendar.notifyMonthChanged(
            data.yearMonth.previousMonth
        )
    }

    private fun nextMonthClicked() {
        activity.binding.calendar.scrollToMonth(
            data.yearMonth.nextMonth
        )
        activity.binding.calendar.notifyMonthChanged(
            data.yearMonth.nextMonth
        )
    }
}
