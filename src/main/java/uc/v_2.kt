package uc

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Caps a list's height once it has been laid out; [kind] names the screen the list is on (0 the
 * home screen's subtask sheet, 1 the calendar's). When the laid-out height is above [maxHeight]
 * pixels the list is fixed at [maxHeight] and scrolls inside it; a shorter list keeps wrapping its
 * content. The listener removes itself after one pass; the sheets add a new one whenever their
 * subtask list changes (SubtaskAdapterObserver).
 */
class v_2(
    private val view: RecyclerView,
    private val maxHeight: Int,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val params = view.layoutParams ?: return
        if (params.height == maxHeight) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
        } else if (view.height > maxHeight) {
            params.height = maxHeight
            view.layoutParams = params
        }
    }
}
