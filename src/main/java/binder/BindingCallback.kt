package binder

import android.view.View
import dayview.DayViewContainer

/**
 * Builds the holder for one day cell and fills it with that day's data.
 */
interface BindingCallback {
    // Called once per cell view; the returned holder is reused for later binds.
    fun create(itemView: View): DayViewContainer

    // Called each time the cell shows a new day; data is the day to show.
    fun bind(container: DayViewContainer, data: Any?)
}
