/*
 * Reacts to taps in the repeat schedule sheet of the category action edit screen, and the
 * constructor's mode chooses the action. Mode 0 opens or selects the end-date option, modes 1 to 7
 * toggle one weekday from Sunday to Saturday, mode 8 selects every day, and any other value clears
 * all days. A weekday tap flips the tapped view's selected state and writes the same state into
 * viewModel.selectedDays under a three-letter key, keeping the view and the map in step. The
 * sheet's enabled checkbox follows the map: it is unchecked whenever a day is dropped and checked
 * when a tap completes the seventh day.
 */
package app.routine.edit

import android.view.View

import app.ui.binding.ScheduleFormBinding

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class RepeatOptionClickListener constructor(
    activity: CategoryActionEditActivity,
    sheet: ScheduleFormBinding,
    mode: Int
) : View.OnClickListener {

    val activity: CategoryActionEditActivity
    val sheet: ScheduleFormBinding
    val mode: Int

    init {
        this.activity = activity
        this.sheet = sheet
        this.mode = mode
    }

    /**
     * Same as the primary constructor with sheet and activity swapped, so callers may pass either
     * order.
     */
    constructor(
        sheet: ScheduleFormBinding,
        activity: CategoryActionEditActivity,
        mode: Int
    ) : this(activity, sheet, mode)


    /**
     * it is the clicked view. Weekday modes need it non-null (it!! throws) and treat it as the
     * day's own toggle, so this listener must be set on that day's view.
     */
    override fun onClick(it: View?) {
        val sheet = sheet
        val activity = activity
        when (mode) {
            0 -> {
                // Marks the end-date option as its tap does, so the group matches the action and its
                // listener (RepeatRadioListener) opens the picker once (RadioGroup.check would report
                // the change twice); with the option already marked, the picker opens here.
                if (sheet.radioGroup.checkedRadioButtonId == R.id.repeat_end_date) activity.showDatePicker(sheet)
                else sheet.radioGroup.findViewById<View>(R.id.repeat_end_date).performClick()
            }
            1 -> {
                // On the deselect path the week can no longer be complete, so enabled is cleared
                // whatever its previous state.
                if (it!!.isSelected) {
                    it.isSelected = false
                    // Deselecting any single day unchecks the "every day" box (enabled).
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Sun"] = false
                } else {
                    // Six true values before this tap mean the tapped day is the only one missing,
                    // so selecting it completes the week. For example, Mon to Sat true gives 6, so
                    // tapping Sun checks enabled and then stores Sun true, making 7. The count
                    // assumes the map holds exactly the seven day keys.
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Sun"] = true
                }
            }
            2 -> {
                if (it!!.isSelected) {
                    it.isSelected = false
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Mon"] = false
                } else {
                    // Same rules as mode 1, for key Mon; modes 3 to 7 differ only in their key.
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Mon"] = true
                }
            }
            3 -> {
                if (it!!.isSelected) {
                    it.isSelected = false
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Tue"] = false
                } else {
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Tue"] = true
                }
            }
            4 -> {
                if (it!!.isSelected) {
                    it.isSelected = false
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Wed"] = false
                } else {
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Wed"] = true
                }
            }
            5 -> {
                if (it!!.isSelected) {
                    it.isSelected = false
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Thu"] = false
                } else {
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Thu"] = true
                }
            }
            6 -> {
                if (it!!.isSelected) {
                    it.isSelected = false
                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Fri"] = false
                } else {
                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true
                    it.isSelected = true
                    activity.viewModel.selectedDays["Fri"] = true
                }
            }
            7 -> {

                if (it!!.isSelected) {

                    it.isSelected = false

                    sheet.enabled.isChecked = false
                    activity.viewModel.selectedDays["Sat"] = false
                } else {

                    if (activity.viewModel.selectedDays.values.count { d -> d } == 6) sheet.enabled.isChecked =
                        true

                    it.isSelected = true
                    activity.viewModel.selectedDays["Sat"] = true
                }
            }
            // Marks seven sheet views selected and sets every day true by updating the existing
            // map's entries; sheet.enabled is not changed here.
            8 -> {
                sheet.repeatLabel.isSelected = true
                sheet.thu.isSelected = true
                sheet.fri.isSelected = true
                sheet.wed.isSelected = true
                sheet.endTimeLabel.isSelected = true
                sheet.mon.isSelected = true
                sheet.tue.isSelected = true
                activity.viewModel.selectedDays["Sun"] = true
                activity.viewModel.selectedDays["Mon"] = true
                activity.viewModel.selectedDays["Tue"] = true
                activity.viewModel.selectedDays["Wed"] = true
                activity.viewModel.selectedDays["Thu"] = true
                activity.viewModel.selectedDays["Fri"] = true
                activity.viewModel.selectedDays["Sat"] = true
            }
            else -> {
                // Deselects the same seven views and replaces the map with a new all-false one
                // rather than updating entries, so keys end up in Mon-to-Sun insertion order.
                run {
                    sheet.repeatLabel.isSelected = false
                    sheet.thu.isSelected = false
                    sheet.fri.isSelected = false
                    sheet.wed.isSelected = false
                    sheet.endTimeLabel.isSelected = false
                    sheet.mon.isSelected = false
                    sheet.tue.isSelected = false
                    activity.viewModel.selectedDays = linkedMapOf(
                        "Mon" to false,
                        "Tue" to false,
                        "Wed" to false,
                        "Thu" to false,
                        "Fri" to false,
                        "Sat" to false,
                        "Sun" to false
                    )
                }
            }
        }

    }
}
