package common

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls [view] to [position] once the list has been laid out with at least that many items, then
 * stops listening. Added by CalendarActivity.listenForLayout; each call adds its own listener.
 */
class RecyclerLayoutListener(
    private val view: RecyclerView,
    private val position: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val count = view.adapter?.itemCount ?: 0
        if (position < 0 || position >= count) return
        view.scrollToPosition(position)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
