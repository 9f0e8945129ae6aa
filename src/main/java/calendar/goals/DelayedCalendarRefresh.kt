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

    // refreshActionPlans runs only after both binders are set and one more second has passed.
    delay(1000)
    fn.refreshActionPlans()

}
