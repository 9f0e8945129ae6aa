package app.milestone.ui2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brivotra.android.milestone.model.DailyTimeData

/**
 * Tap on a daily-time row of the edit list (FeedAdapter viewType 1): the row's title field takes
 * the focus, its cursor goes to the end of the text and the soft keyboard opens for it. target is
 * 0 for a tap on the row container and 1 for a tap on the title itself; both edit the same title.
 */
class ShowKeyboardAction(
    val holder: BoundViewHolder,
    val adapter: FeedAdapter,
    val item: DailyTimeData,
    val target: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val field = holder.binding.timeInput
        field.requestFocus()
        field.setSelection(field.text?.length ?: 0)
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
