/*
 * Watches text fields in two places: the hour and minute inputs of a subtask's custom time, and a
 * sign-in field checked against a Regex. Kinds 0 and 1 add both time fields together as minutes,
 * store the total in est_time and report the subtask to subtaskClickListener after every edit. Any
 * other kind updates isResending, the field's end icon and the save button. Only afterTextChanged
 * acts.
 */
package app.milestone.ui2

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.sign.SignInFragment

/**
 * target, subject and view are cast by kind: SubtaskViewHolder, SubTask and SubtaskAdapter for
 * kinds 0 and 1, and Regex, SignInFragment and TextInputEditText otherwise. A mismatch throws
 * ClassCastException at the first edit.
 */
class FormTextWatcher(val kind: Int, val target: Any, val subject: Any, val view: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                // editable holds the hours, the minute field the minutes
                val h = target as SubtaskViewHolder
                val item = subject as SubTask
                var passedMinutes = 0
                // Only digits count, and text that toIntOrNull cannot read counts as 0. Hours 2
                // with minutes 15 give 135, hours 2 with a blank minute field give 120, a blank
                // hour field with minutes 40 gives 40, and both blank give 0.
                if (!editable.isNullOrBlank()) {
                    if (!h.binding.subtaskCustomTimeMnEditText.text.isNullOrBlank()) {
                        val passedHours: Int =
                            editable.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0
                        val a = passedHours * 60
                        passedMinutes =
                            a + (h.binding.subtaskCustomTimeMnEditText.text.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0)
                    } else {
                        passedMinutes =
                            (editable.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0) * 60
                    }
                } else if (!h.binding.subtaskCustomTimeMnEditText.text.isNullOrBlank()) {
                    passedMinutes =
                        h.binding.subtaskCustomTimeMnEditText.text.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0
                }
                // est_time is written and reported even when both fields are blank.
                item.est_time = passedMinutes
                (view as SubtaskAdapter).subtaskClickListener.onSubTaskUpdated(item, "custom")
            }
            1 -> {
                // editable holds the minutes, the hour field the hours
                val h = target as SubtaskViewHolder
                val item = subject as SubTask
                var passedMinutes = 0
                // This is the same sum with the roles swapped: hours 1 in the hour field and 5
                // typed here give 65.
                if (!editable.isNullOrBlank()) {
                    if (!h.binding.subtaskCustomTimeHrEditText.text.isNullOrBlank()) {
                        passedMinutes =
                            h.binding.subtaskCustomTimeHrEditText.text.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0
                        val a = passedMinutes * 60
                        passedMinutes =
                            a + (editable.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0)
                    } else {
                        passedMinutes = editable.filter { Character.isDigit(it) }
                            .toString().toIntOrNull() ?: 0
                    }
                } else if (!h.binding.subtaskCustomTimeHrEditText.text.isNullOrBlank()) {
                    passedMinutes =
                        h.binding.subtaskCustomTimeHrEditText.text.filter { Character.isDigit(it) }.toString().toIntOrNull() ?: 0
                    passedMinutes *= 60
                }
                item.est_time = passedMinutes
                (view as SubtaskAdapter).subtaskClickListener.onSubTaskUpdated(item, "custom")
            }
            else -> {
                val h = subject as SignInFragment
                // The Regex is matched against nameError's value, not the edited text. A null
                // value becomes the string null.
                val mobileValue = h.viewModel.nameError.value.toString()
                val field = view as TextInputEditText
                if ((target as Regex).matches(mobileValue)) {
                    h.viewModel.isResending.value = true
                    field.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_tick, 0
                    )
                } else {
                    h.viewModel.isResending.value = false
                    field.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
                // Save is enabled only when isResending and codeSent are both true. codeSent must
                // hold a value, since !! throws on null.
                h.binding.saveButton.isEnabled =
                    h.viewModel.isResending.value!! && h.viewModel.codeSent.value!!
            }
        }
    }

}
