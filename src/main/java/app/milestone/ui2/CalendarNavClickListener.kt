package app.milestone.ui2

import android.view.View
import app.ui.binding.CalendarViewBinding
import com.kizitonwose.calendar.core.CalendarMonth
import com.facebook.appevents.h_2

/**
 * Handles the navigation actions in the calendar dialog.
 *
 * @param dialogView The binding for the calendar view dialog.
 * @param data Holds the current month.
 * @param action An integer representing the action:
 *   - 0: Previous year
 *   - 1: Next year
 *   - 2 and others: a month derived from the current month
 */
class CalendarNavClickListener(
    val dialogView: CalendarViewBinding,
    val data: CalendarMonth,
    val action: Int
) : View.OnClickListener{

    /**
     * scrollToMonth and notifyMonthChanged always get the same month, derived from data.yearMonth at click time.
     */
    override fun onClick(it: View?){
        when (action) {
            0 -> { // Previous year
                // March of one year becomes March of the year before. The value is computed
                // separately for each call.
                dialogView.calendar.scrollToMonth(data.yearMonth.minusYears(1))
                dialogView.calendar.notifyMonthChanged(data.yearMonth.minusYears(1))


            }
            1 -> { // Next year
                dialogView.calendar.scrollToMonth(data.yearMonth.plusYears(1))
                dialogView.calendar.notifyMonthChanged(data.yearMonth.plusYears(1))

            }
            2 -> {
                // Action 2 uses h_2.n; every action other than 0, 1 and 2 falls through to h_2.m.
                dialogView.calendar.scrollToMonth(h_2.n(data.yearMonth))
                dialogView.calendar.notifyMonthChanged(h_2.n(data.yearMonth))

            }
            else -> {
                dialogView.calendar.scrollToMonth(h_2.m(data.yearMonth))
                dialogView.calendar.notifyMonthChanged(h_2.m(data.yearMonth))

            }
        }
    }
}
