/*
 * Handles two buttons of the home screen. Kind 0 dismisses the fragment's dialog; any other kind
 * jumps the week calendar back to today and reloads that date's data.
 */
package app.home.calendar

import android.view.View

import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition

import java.time.LocalDate

class HomeDialogClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.dialog.dismiss()
            }
            else -> {
                fragment.selectedDate = LocalDate.now()
                fragment.viewModel.selectedDate.i(fragment.selectedDate)
                // The calendar is scrolled to today's week and redrawn before the plans load.
                // `notifyDateChanged` then refreshes today's cell.
                fragment.binding.homeWeekCalendar.scrollToWeek(WeekDay(LocalDate.now(), WeekDayPosition.InDate))
                fragment.binding.homeWeekCalendar.notifyCalendarChanged()

                fragment.loadSelectedDate(fragment.viewModel.selectedDate.value!!)
                fragment.binding.homeWeekCalendar.notifyDateChanged(fragment.selectedDate)
            }
        }
    }
}
