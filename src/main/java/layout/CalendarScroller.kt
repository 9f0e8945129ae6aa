package layout

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.MarginValues

/**
 * The layout manager of a calendar view, as a scroll to a day reaches it: the calendar's
 * recycler view [E], the tag of a day's view, the margins of each item, the orientation [p] and a
 * scroll to an item with an offset. (The library's own layout manager is internal to it.)
 */
interface CalendarScroller {
    val E: RecyclerView

    /** The orientation, RecyclerView.VERTICAL or HORIZONTAL. */
    val p: Int

    /** The tag the view of [day] carries. */
    fun o1(day: Any?): Int

    /** The margins of each month or week item. */
    fun p1(): MarginValues

    /** Scrolls item [index] to [offset] pixels from the start. */
    fun i1(index: Int, offset: Int)

    /** Tells the calendar's scroll listener of the item now shown, when it changed. */
    fun notifyScrollListenerIfNeeded()
}
