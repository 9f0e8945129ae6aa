/*
 * Undoes repeat settings on the category action edit screen when a dialog is cancelled, and the
 * constructor's mode chooses what is undone. Mode 0, and every value other than 1, switches repeat
 * off, blanks the start, end and custom repeat values and hides the repeat layout. Mode 1 resets
 * the recurrence rule fields to defaults, but only while no days are chosen.
 */
package app.routine.edit

import android.content.DialogInterface
import android.view.View

import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class CategoryEditCancelListener constructor(
    val activity: CategoryActionEditActivity,
    val mode: Int
) : DialogInterface.OnCancelListener {


    override fun onCancel(di: DialogInterface?) {
        val activity = activity
        when (mode) {
            0 -> {
                activity.binding.repeatSwitch.isChecked = false
                activity.viewModel.repeatStart.value = ""
                activity.viewModel.repeatEnd.value = ""
                activity.viewModel.repeatCustom.value = ""
                // INVISIBLE keeps the layout's space reserved, unlike GONE.
                activity.binding.repeatLayout.visibility = View.INVISIBLE
            }
            1 -> {
                // With days already chosen the rule is kept; daysLiveData must hold a value,
                // because !! throws on null.
                if (activity.viewModel.daysLiveData.value!!.isEmpty()) {
                    activity.viewModel.repeatType.value = ""
                    activity.viewModel.repeatInterval.value = "1"
                    activity.viewModel.repeatWeekdays.value = ""
                    activity.viewModel.repeatMonth.value = ""
                    activity.viewModel.repeatDayOfMonth.value = ""
                    activity.viewModel.repeatCount.value = "0"
                    activity.viewModel.repeatUntil.value = ""
                }
            }
            else -> {
                activity.binding.repeatSwitch.isChecked = false
                activity.viewModel.repeatStart.value = ""
                activity.viewModel.repeatEnd.value = ""
                activity.viewModel.repeatCustom.value = ""
                activity.binding.repeatLayout.visibility = View.INVISIBLE
            }
        }

    }
}
