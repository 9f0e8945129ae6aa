/*
 * Controls whether a touch may start editing the description input (mode 0) or the note input (any
 * other mode) on the category action edit screen, based on the subtasks' estimated times. On a
 * press, if there are no subtasks or their est_time values sum to 0 (null counts as 0), the field
 * is made focusable, takes focus and the soft keyboard is requested. Otherwise the field is made
 * unfocusable and a toast explains the refusal. Every touch returns true.
 */
package app.routine.edit

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

class FocusTouchListener constructor(activity: CategoryActionEditActivity, mode: Int) :
    View.OnTouchListener {

    /**
     * Selects the target field: 0 is descriptionInput, any other value is noteInput.
     */
    val mode: Int

    val activity: CategoryActionEditActivity

    init {
        this.mode = mode
        this.activity = activity
    }

    /**
     * Returning true for every event consumes it, so the view's own touch handling never runs, and
     * focus and the keyboard come only from this method; event must not be null because of !!.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val activity = activity
        when (mode) {
            0 -> {
                // Only the press acts; other event types fall through to return true without
                // changing anything.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    // Direct editing is only allowed while the subtasks carry no estimated time
                    if (activity.viewModel.subTasks.value.isNullOrEmpty() == true || activity.viewModel.subTasks.value?.sumOf { it.est_time ?: 0 } == 0){
                        activity.binding.descriptionInput.isFocusable = true
                        activity.binding.descriptionInput.isFocusableInTouchMode = true
                        activity.binding.descriptionInput.requestFocus()
                        // Focus is requested first so the keyboard request targets the field that
                        // now holds focus.
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(activity.binding.descriptionInput, InputMethodManager.SHOW_IMPLICIT)
                    }else{
                        // Focusability is actively cleared, so a field made editable by an earlier
                        // tap is locked again once the subtask times stop summing to 0.
                        activity.binding.descriptionInput.isFocusable = false
                        activity.binding.descriptionInput.isFocusableInTouchMode = false
                        Toast.makeText(activity,activity.getString(R.string.subtask_time_not_match),Toast.LENGTH_SHORT).show()
                        return true
                    }

                }
                
                return true
            }
            else -> {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    // The rule is the same as for the description. For example, est_time values
                    // 30, null and 0 sum to 30, so editing is refused, while null and 0 sum to 0
                    // and editing is allowed.
                    if (activity.viewModel.subTasks.value.isNullOrEmpty() == true || activity.viewModel.subTasks.value?.sumOf { it.est_time ?: 0 } == 0){
                        activity.binding.noteInput.isFocusable = true
                        activity.binding.noteInput.isFocusableInTouchMode = true
                        activity.binding.noteInput.requestFocus()
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(activity.binding.noteInput, InputMethodManager.SHOW_IMPLICIT)
                    }else{

                        activity.binding.noteInput.isFocusable = false
                        activity.binding.noteInput.isFocusableInTouchMode = false
                        Toast.makeText(activity,activity.getString(R.string.subtask_time_not_match),Toast.LENGTH_SHORT).show()
                        return true
                    }

                }

                return true
            }
        }

    }
}
