package app.routine.edit

import android.view.View
import calendar.MonthHolder
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

/**
 * mode 0 is previous year, 1 is next year, 2 is previous month, and any other value is next month.
 */
class YearNavClickListener(
    private val activity: CategoryActionEditActivity,
    private val data: MonthHolder,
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
     * Each move is relative to data.yearMonth. v0 and t0 receive the same target month, computed
     * separately for each call.
     */
    private fun prevYearClicked() {
        activity.binding.calendar.v0(
            data.yearMonth.minusYears(1)
        )
        activity.binding.calendar.t0(
            data.yearMonth.minusYears(1)
        )
    }

    private fun nextYearClicked() {
        activity.binding.calendar.v0(
            data.yearMonth.plusYears(1)
        )
        activity.binding.calendar.t0(
            data.yearMonth.plusYears(1)
        )
    }

    private fun prevMonthClicked() {
        activity.binding.calendar.v0(
            data.yearMonth.previousMonth
        )
        activity.binding.calendar.t0(
            data.yearMonth.previousMonth
        )
    }

    private fun nextMonthClicked() {
        activity.binding.calendar.v0(
            data.yearMonth.nextMonth
        )
        activity.binding.calendar.t0(
            data.yearMonth.nextMonth
        )
    }
}
