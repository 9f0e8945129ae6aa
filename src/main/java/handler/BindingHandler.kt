package handler

import androidx.databinding.InverseBindingListener
import app.ui.binding.ReminderSettingsBinding

/**
 * Two-way text listener of the reminder settings form's time input (ReminderSettingsBinding
 * creates it with kind 22). The form binds no view model, so the typed text is read and has
 * nowhere to go.
 */
class BindingHandler(private val binding: ReminderSettingsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        when (kind) {
            22 -> f3.f_2.m(binding.timeInput)
        }
    }
}
