/*
 * Guards the hour field (kind 0) or the minute field (any other kind) of the to-do sheet against
 * manual entry while subtasks hold time estimates. On a press it either locks the field and shows
 * a toast, or unlocks it, focuses it and asks for the keyboard. Because onTouch always returns
 * true, the field's own touch handling never runs, so focus comes only from this code.
 */
package app.home.calendar

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.R

class SubtaskTouchListener(
    val subtaskList: ArrayList<SubTask>,
    val sheetBinding: TodoBottomSheetBinding,
    val fragment: HomeFragment,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        0       -> {
            val list = subtaskList
            val view = sheetBinding
            val te = fragment
            // Only the initial press is acted on; moves and releases are consumed without effect.
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The total can't be edited by hand once subtasks carry their own estimates
                if (list.isNotEmpty() && list.sumOf { it.est_time ?: 0 } != 0) {
                    (view.hourInput as EditText).isFocusable = false
                    (view.hourInput as EditText).isFocusableInTouchMode = false
                    // The field was made unfocusable first, so the press cannot place the cursor
                    // in it.
                    Toast.makeText(
                        te.mContext,
                        te.mContext.getString(R.string.subtask_drag_not_allowed).toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    (view.hourInput as EditText).isFocusable = true
                    (view.hourInput as EditText).isFocusableInTouchMode = true
                    (view.hourInput as EditText).requestFocus()
                    // The keyboard is requested explicitly because focus was set in code rather
                    // than by the field's own touch handling.
                    val imm = (te.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    imm.showSoftInput(view.hourInput as EditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            true
        }
        else -> {
            val list = subtaskList
            val view = sheetBinding
            val te = fragment
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Null estimates count as 0: estimates of null and 0 sum to 0 and leave the minute
                // field editable, while a single estimate of 30 locks it.
                if (list.isNotEmpty() && list.sumOf { it.est_time ?: 0 } != 0) {
                    (view.minuteInput as EditText).isFocusable = false
                    (view.minuteInput as EditText).isFocusableInTouchMode = false
                    Toast.makeText(
                        te.mContext,
                        te.mContext.getString(R.string.subtask_drag_not_allowed).toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    (view.minuteInput as EditText).isFocusable = true
                    (view.minuteInput as EditText).isFocusableInTouchMode = true
                    (view.minuteInput as EditText).requestFocus()
                    val imm = (te.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    imm.showSoftInput(view.minuteInput as EditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            true
        }
    }
}
