package calendar.goals

import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import java.time.format.TextStyle

import kotlin.Unit
import kotlin.jvm.functions.Function1

import calendar.b_2

class MonthChangeListener(private val activity: CalendarActivity) : Function1<b_2, Unit> {

    /**
     * Updates the month header and the selected day for the month now shown.
     *
     * @param visibleMonth the calendar month now shown.
     */
    override fun invoke(visibleMonth: b_2) {
        val activity = activity
        // The month name follows the activity's locale.
        activity.calendarViewModel.monthName.i(visibleMonth.b.month.getDisplayName(TextStyle.FULL, activity.locale))
        activity.calendarViewModel.yearText.i(visibleMonth.b.year.toString())
        activity.calendarViewModel.currentMonth.i(visibleMonth.b)
        activity.calendarViewModel.monthCache.clear()
        // Keep the selected date in its own month, otherwise select the month's first day
        if (visibleMonth.b == com.facebook.appevents.h_2.o(activity.selectedDate)) {
            activity.calendarViewModel.selectedDay.i(activity.selectedDate)
            activity.refreshActionPlans()
        } else {
            // The activity's selectedDate is left unchanged here, so scrolling back to its month
            // selects it again.
            activity.calendarViewModel.selectedDay.i(visibleMonth.b.atDay(1))
            activity.refreshActionPlans()
        }
        activity.binding.monthlyCalendarView.v0(visibleMonth.b)
        activity.binding.monthlyCalendarView.t0(visibleMonth.b)
    }
}
