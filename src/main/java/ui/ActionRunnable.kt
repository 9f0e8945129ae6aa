// Mode 0 is the calendar library's own runnable and reaches its non-public adapter.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui

import android.view.KeyEvent
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.internal.weekcalendar.WeekCalendarAdapter
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity

/**
 * Mode 0 expects target to be a WeekCalendarView. Any other mode casts it to
 * LanbeRaActivity, and a mismatch throws ClassCastException.
 */
class ActionRunnable(private val target: KeyEvent.Callback, private val mode: Int) : Runnable {
    override fun run() {
        when(mode){
            0 -> ((target as WeekCalendarView).adapter as WeekCalendarAdapter).notifyWeekScrollListenerIfNeeded()
            else -> {(target as LanbeRaActivity).adapter.notifyItemInserted(0)}
        }
    }
}
