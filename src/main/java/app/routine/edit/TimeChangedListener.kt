/*
 * Copies a time picker's hour and minute into the view model as unpadded decimal strings, so 9:05
 * becomes "9" and "5". Codes 0 and 1 fill hour and minute, and any other code fills startHour and
 * startMinute.
 */
package app.routine.edit

import android.widget.TimePicker
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class TimeChangedListener(private val activity: CategoryActionEditActivity, private val action: Int): TimePicker.OnTimeChangedListener {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onTimeChanged(picker: TimePicker?, hourOfDay: Int, minute: Int) {

        when (action) {
            ZERO_VALUE -> {
                activity.viewModel.hour.i(hourOfDay.toString())
                activity.viewModel.minute.i(minute.toString())
            }
            1 -> {
                activity.viewModel.hour.i(hourOfDay.toString())
                activity.viewModel.minute.i(minute.toString())
            }
            else -> {
                activity.viewModel.startHour.i(hourOfDay.toString())
                activity.viewModel.startMinute.i(minute.toString())
            }
        }
    }
}
