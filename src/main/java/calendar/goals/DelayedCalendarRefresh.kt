package calendar.goals

import androidx.lifecycle.lifecycleScope
import analytics2.ChatSendBinding
import com.kizitonwose.calendar.core.daysOfWeek
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import java.time.DayOfWeek
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedCalendarRefresh(fn: CalendarActivity) {
    // The binders are set inside this launch, and the join below waits for it to finish.
    val init = fn.lifecycleScope.launch {
        val weekDays = daysOfWeek(DayOfWeek.SUNDAY)

        fn.binding.calendarView.dayBinder = CalendarDayBinder(fn, weekDays)
        fn.binding.calendarView.monthHeaderBinder = ChatSendBinding(weekDays, false, fn, 11)

    }

    init.join()

    // After both binders are set and one more second (the plans have loaded by then), the month's
    // cells are drawn again with their plans and the list is refreshed.
    delay(1000)
    fn.binding.calendarView.notifyCalendarChanged()
    fn.refreshActionPlans()

}
