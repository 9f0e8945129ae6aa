/*
 * Forwards a NumberPicker's new value to the timer view model. Mode 0 sets the minute picker
 * value, and any other mode sets the second picker value.
 */
package app.callback

import android.widget.NumberPicker
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity

class TimerValueChangeListener(
    val activity: TimerActivity,
    val mode: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (mode) {
            0 -> activity.viewModel.minutePickerValue.i(newVal)
            else -> activity.viewModel.secondPickerValue.i(newVal)
        }
    }
}
