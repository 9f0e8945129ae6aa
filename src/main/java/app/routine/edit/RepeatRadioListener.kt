package app.routine.edit

import android.view.View
import android.widget.RadioGroup

import app.ui.binding.ScheduleFormBinding

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

/**
 * Keeps the end-of-repeat fields matched to the chosen end option, so the unused one is reset.
 */
class RepeatRadioListener constructor(sheet: ScheduleFormBinding, activity: CategoryActionEditActivity) :
    RadioGroup.OnCheckedChangeListener {

    val sheet : ScheduleFormBinding
    val activity : CategoryActionEditActivity
    init {
        this.sheet = sheet
        this.activity = activity
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val sheet =sheet
        val activity = activity
        when (checkedId) {
            // End date: count goes back to "0", and the date comes from the picker.
            R.id.repeat_end_date -> {
                activity.showDatePicker(sheet)
                activity.viewModel.repeatCount.value = "0"
            }
            // Never ending: both count and the end date are cleared (a picked one is dropped).
            R.id.repeat_infinitely -> {
                sheet.date.visibility = View.GONE
                activity.dropPickedEndDate(sheet)
                activity.viewModel.repeatCount.value = "0"
                activity.viewModel.repeatUntil.value = ""
            }

            // After a number of occurrences: only the end date is cleared (a picked one dropped); count is kept.
            R.id.repeat_end_occurrences -> {
                sheet.date.visibility = View.GONE
                activity.dropPickedEndDate(sheet)
                activity.viewModel.repeatUntil.value = ""
            }
        }
    }

}
