package calendar.goals

import com.kizitonwose.calendar.core.yearMonth
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import java.time.format.TextStyle

import kotlin.Unit
import kotlin.jvm.functions.Function1

import com.kizitonwose.calendar.core.CalendarMonth

class MonthChangeListener(private val activity: CalendarActivity) : Function1<CalendarMonth, Unit> {

    /**
     * Updates the month header and the selected day for the month now shown.
     *
     * @param visibleMonth the calendar month now shown.
     */
    override fun invoke(visibleMonth: CalendarMonth) {
        val activity = activity
        // The month name follows the activity's locale.
        activity.calendarViewModel.monthName.i(visibleMonth.yearMonth.month.getDisplayName(TextStyle.FULL, activity.locale))
        activity.calendarViewModel.yearText.i(visibleMonth.yearMonth.year.toString())
        activity.calendarViewModel.currentMonth.i(visibleMonth.yearMonth)
        activity.calendarViewModel.monthCache.clear()
        // Keep the selected date in its own month, otherwise select the month's first day
        if (visibleMonth.yearMonth == activity.today.yearMonth) {
            activity.calendarViewModel.selectedDay.i(activity.today)
            activity.refreshActionPlans()
        } else {
            // The activity's today is left unchanged here, so scrolling back to its month
            // selects it again.
            activity.calendarViewModel.selectedDay.i(visibleMonth.yearMonth.atDay(1))
            activity.refreshActionPlans()
        }
        activity.binding.calendarView.notifyMonthChanged(visibleMonth.yearMonth)
        activity.binding.calendarView.scrollToMonth(visibleMonth.yearMonth)
    }
}
