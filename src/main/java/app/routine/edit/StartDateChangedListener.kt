/*
 * Mirrors the date picked in a DatePicker into the schedule sheet. Each change rebuilds the date
 * as a yyyy-MM-dd string and parses it into a LocalDate. It then shows that date on startTimeLabel
 * and stores its ISO form in viewModel.repeatUntil.
 */
package app.routine.edit

import android.widget.DatePicker

import app.ui.binding.ScheduleFormBinding

import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class StartDateChangedListener constructor(sheet: ScheduleFormBinding, activity: CategoryActionEditActivity) :
    DatePicker.OnDateChangedListener {
    val activity: CategoryActionEditActivity
    val sheet: ScheduleFormBinding

    init {
        this.sheet = sheet
        this.activity = activity
    }


    override fun onDateChanged(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val sheet = sheet
        val activity = activity
        // DatePicker months are 0-based, so 1 is added before padding: 0 gives "01" and 11 gives
        // "12". LocalDate.parse needs two-digit fields.
        val monthInString =
            if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString()
        val dayInString = if (dayOfMonth < 10) "0" + dayOfMonth else dayOfMonth.toString()

        val startLabelDate = LocalDate.parse("$year-$monthInString-$dayInString")
        // Locale.ENGLISH keeps the names the same on any device. The label reads short weekday,
        // short month, unpadded day, a comma with no space, then the year.
        val month = startLabelDate.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        sheet.startTimeLabel.setText("${startLabelDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
            Locale.ENGLISH)} $month $dayOfMonth,$year")
        activity.viewModel.repeatUntil.value = startLabelDate.toString()
    }

}
