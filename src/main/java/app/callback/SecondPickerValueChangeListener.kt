package app.callback

import android.widget.NumberPicker

/**
 * Listener of the timer's second picker. A plan's estimate is kept in hours and minutes
 * (est_time_hh, est_time_mm), so a picked second is not stored anywhere: the picker only keeps
 * showing the value the user chose.
 */
class SecondPickerValueChangeListener : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
    }
}
