/*
 * Drives the chat fragment's next button from scroll events: scrolling upward while away from the
 * first item shows it, and coming to rest exactly at the bottom hides it.
 */
package app.chatbot

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.System

class ChatScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ChatBotFragment
) : RecyclerView.OnScrollListener() {

    private var lastScrollTime = 0L

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            val offset = recyclerView.computeVerticalScrollOffset()
            val extent = recyclerView.computeVerticalScrollExtent()
            val range = recyclerView.computeVerticalScrollRange()


            // Bottom means the offset has used up the whole scrollable range. For example, with
            // range 1200 and extent 300, only offset 900 counts.
            val isAtBottom = offset == (range - extent)

            if (isAtBottom) {
                fragment.binding.nextButton.visibility = View.GONE
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val topPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // dy < 0 is an upward scroll. A position of -1, returned when no item is fully visible,
        // also counts as not at the top.
        if (topPosition != 0 && dy < 0) {
            fragment.binding.nextButton.apply {
                visibility = View.VISIBLE
            }
        }

        val now = System.currentTimeMillis()
        if (now - lastScrollTime > 100) {
            lastScrollTime = now
        }
    }
}
