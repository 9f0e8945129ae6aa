/*
 * Guards the to-do sheet's hours or minutes estimate field on each touch-down. If the estimates in
 * the shared subtask list sum above zero, the field is made unfocusable and a toast is shown.
 * Otherwise focus is restored and the keyboard is requested.
 */
package calendar.goals

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.R

class SubtaskTouchListener(private val subtaskList : ArrayList<SubTask>,private val bottomSheetView: TodoBottomSheetBinding,private val activity: CalendarActivity, private val mode : Int) :
    View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Mode 0 handles the hours field, any other mode the minutes field
        val input: EditText = when (mode) {
            0 -> bottomSheetView.estHoursInput
            else -> bottomSheetView.estMinutesInput
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (subtaskList.isNotEmpty()) {
                // A null estimate counts as 0, so estimates 30, null and 15 total 45.
                var total = 0
                for (task in subtaskList) {
                    total += task.est_time ?: 0
                }
                // While subtasks carry an estimate, the field cannot be edited by hand
                if (total != 0) {
                    input.isFocusable = false
                    input.isFocusableInTouchMode = false
                    Toast.makeText(activity, activity.getString(R.string.subtask_drag_not_allowed), Toast.LENGTH_SHORT).show()
                    return true
                }
            }
            // Turns focusability back on after an earlier touch turned it off, once the subtasks
            // carry no estimate.
            input.isFocusable = true
            input.isFocusableInTouchMode = true
            input.requestFocus()
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
        // Returning true consumes every event, so the EditText's own touch handling never runs and
        // focus comes only from the code above.
        return true
    }
}
