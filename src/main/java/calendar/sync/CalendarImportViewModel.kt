package calendar.sync

import androidx.lifecycle.ViewModel
import com.brivotra.android.milestone.model.CalendarItem

/**
 * State of the calendar import screen: the device calendars picked for import and those picked
 * for removal. A calendar is in at most one of the two lists (the screen's selectItem and
 * deselectItem keep it so). Saving imports the events of every selected calendar, one action plan
 * per event, and removes the categories and plans of every unselected one.
 */
class CalendarImportViewModel : ViewModel() {
    val selectedCalendars = ArrayList<CalendarItem>()
    val unselectedCalendars = ArrayList<CalendarItem>()
}
