package app.milestone.ui2

import android.view.View
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity

/**
 * Click on a device calendar's sync switch in the import screen. The switch's checked-change
 * listener installs this with the new state, so [mode] 0 (now on) marks the calendar for import
 * and any other mode (now off) marks it for removal; the screen applies both lists when it is
 * confirmed.
 */
class CalendarImportClickListener(
    private val adapter: CalendarListAdapter,
    private val item: CalendarItem,
    private val holder: SubTaskViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.listener as ImportExternalCalendarActivity
        when (mode) {
            0 -> activity.selectItem(item)
            else -> activity.deselectItem(item)
        }
    }
}
