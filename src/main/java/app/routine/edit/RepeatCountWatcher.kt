/*
 * Clamps the repeat-count inputs of a schedule form and copies the accepted text into the edit
 * activity's view model. In day-count mode it also switches the form's location label between
 * singular and plural day text. Every other mode handles the times count in the note field.
 */
package app.routine.edit

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ScheduleFormBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class RepeatCountWatcher(
    private val binding: ScheduleFormBinding,
    private val activity: CategoryActionEditActivity,
    private val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (mode) {
        MODE_DAY_COUNT -> Unit
        else -> Unit
    }

    /**
     * Both the before and on-change callbacks do nothing; all work happens after the edit.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = when (mode) {
        MODE_DAY_COUNT -> Unit
        else -> Unit
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            MODE_DAY_COUNT -> {
                // Day count is kept within 1..730
                if (s.toString().isBlank()) {
                    // Any text that parses to 0, such as "00", is reset to 1. Non-digit text
                    // makes toInt() throw.
                    binding.title.setText("1")
                    activity.viewModel.countInput.value = "1"
                } else if (s.toString().toInt() == 0) {
                    // If this watcher is on binding.title, this setText re-enters afterTextChanged
                    // with "1". That text takes the last branch, so the correction ends after one
                    // more pass.
                    binding.title.setText("1")
                    activity.viewModel.countInput.value = "1"
                } else if (s.toString().toInt() > 730) {
                    binding.title.setText("730")
                    activity.viewModel.countInput.value = "730"
                } else {
                    // Only the in-range branch updates the label; for example, "5" shows the
                    // plural text and "1" the singular. Clamped values leave the label as it was.
                    if (s.toString().toInt() >= 2) {
                        binding.location.text = activity.getString(R.string.repeat_days)
                    } else {
                        binding.location.text = activity.getString(R.string.repeat_day)
                    }
                    activity.viewModel.countInput.value = s.toString()
                }
            }

            else -> {
                // Times count is kept within 1..99
                if (s.isNullOrBlank()) {
                    // Blank or null text resets to "1". For example, "150" becomes "99", and "42"
                    // is stored unchanged.
                    binding.note.setText("1")
                    activity.viewModel.timesInput.value = "1"
                } else if (s.toString().toInt() == 0) {
                    binding.note.setText("1")
                    activity.viewModel.timesInput.value = "1"
                } else if (s.toString().toInt() > 99) {
                    binding.note.setText("99")
                    activity.viewModel.timesInput.value = "99"
                } else {
                    activity.viewModel.timesInput.value = s.toString()
                }
            }
        }
    }

    companion object {
        private const val MODE_DAY_COUNT = 0
    }
}
