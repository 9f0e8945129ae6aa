package app.watcher

import android.widget.CompoundButton
import androidx.databinding.InverseBindingListener as BindingCallback

/**
 * Hands a check box's change to the binding callback, which copies the new state into the form's
 * view model.
 */
class CheckedChangeListener(private val callback: BindingCallback) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.onChange()
    }
}
