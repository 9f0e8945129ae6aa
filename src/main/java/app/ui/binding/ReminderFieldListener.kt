package app.ui.binding

import androidx.databinding.InverseBindingListener

/**
 * Two-way text listener of the reminder settings form (ReminderSettingsBinding): kind 0 watches
 * the memo input, any other kind the URL input. The form binds no view model, so the typed text
 * is read and has nowhere to go.
 */
class ReminderFieldListener(private val binding: ReminderSettingsBinding, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        val input = if (kind == 0) binding.memoInput else binding.urlInput
        f3.f_2.m(input)
    }
}
