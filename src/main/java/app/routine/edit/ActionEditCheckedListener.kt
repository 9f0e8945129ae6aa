/*
 * Reacts to a compound button being toggled on the action edit screen, with behavior chosen by the
 * action code given at construction. Code 0 only swaps the button's click handler between two
 * RepeatClickHandler codes. Any other code drives the repeat switch. Turning it on tints the
 * switch track with the view model's color and opens a bottom sheet time picker whose buttons,
 * time changes and cancel go to other listeners in this package. Turning it off greys the track
 * and hides the repeat layout.
 */
package app.routine.edit

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.color.GraphResponseHelper
import app.ui.binding.TimePickerDialogBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import ui.widget.BottomSheetHolder
import androidx.core.view.WindowInsetsControllerCompat

class ActionEditCheckedListener(private val activity: CategoryActionEditActivity, private val action: Int): CompoundButton.OnCheckedChangeListener {

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {

        when (action) {
            ZERO_VALUE -> {
                // compoundButton must be non-null, because the !! throws otherwise. Checked
                // installs handler code 5, and unchecked installs code 6.
                if(checked) {
                    compoundButton!!.setOnClickListener(RepeatClickHandler(activity, 5))
                } else {
                    compoundButton!!.setOnClickListener(RepeatClickHandler(activity, 6))
                }
            }
            else -> {
                if(checked) {
                    val switch = activity.binding.repeatSwitch

                    val drawable = switch.trackDrawable

                    // The view model's color is passed in its toString() form, so a null value
                    // arrives as the text "null".
                    val color = GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.color.value.toString())

                    drawable.colorFilter = color

                    val picker_layout = TimePickerDialogBinding.inflate(activity.layoutInflater)

                    val dialog = BottomSheetHolder(activity, R.style.BottomSheetDialogTheme)
                    dialog.setContentView(picker_layout.root)
                    // The white navigation bar pairs with the light-appearance flag set below,
                    // which draws the bar's icons dark so they stay visible.
                    dialog.window?.navigationBarColor = ContextCompat.getColor(dialog.context, R.color.white)


                    // dialog.window!! throws if the sheet has no window.
                    val systemBarStyle  = WindowInsetsControllerCompat(dialog.window !!, picker_layout.root)

                    systemBarStyle.isAppearanceLightNavigationBars = true

                    val confirm_button = picker_layout.confirmButton

                    confirm_button.background.setColorFilter(GraphResponseHelper.getColorFilter(activity, "one", activity.viewModel.color.value.toString()))

                    confirm_button.setOnClickListener(CategoryActionClickListener(activity, dialog, 5))

                    picker_layout.cancelButton.setOnClickListener(CategoryActionClickListener(activity, dialog, 6))

                    val time_picker = picker_layout.timePicker

                    // Seeds the view model with the picker's starting time, so a confirm without
                    // touching the picker still has an hour and minute. Later moves arrive through
                    // TimeChangedListener code 1, which writes the same two fields.
                    activity.viewModel.hour.i(time_picker.hour.toString())
                    activity.viewModel.minute.i(time_picker.minute.toString())

                    time_picker.setOnTimeChangedListener(TimeChangedListener(activity, 1))

                    dialog.setOnCancelListener(CategoryEditCancelListener(activity, 2))

                    dialog.show()
                } else {
                    // Turning the reminder off clears its time (as the time sheet's Cancel does) and
                    // greys the track; the plan keeps its dates.
                    activity.viewModel.startTime.i("")
                    val switch = activity.binding.repeatSwitch

                    val drawable = switch.trackDrawable

                    val color = ContextCompat.getColor(activity, R.color.material_on_surface_emphasis_medium)

                    drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    // INVISIBLE keeps the layout's space, so the rows around it do not shift when
                    // the switch is toggled.
                    activity.binding.repeatLayout.visibility = View.INVISIBLE
                }
            }
        }

    }
}
