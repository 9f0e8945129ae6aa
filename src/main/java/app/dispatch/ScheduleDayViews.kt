package app.dispatch

/**
 * The drag state of a pager's views: 0 idle, 1 dragging, 2 settling; [onStateChanged] hears each
 * change.
 */
class ScheduleDayViews(private val onStateChanged: ((Int) -> Unit)? = null) {
    var state: Int = 0
        private set

    fun setDragState(state: Int) {
        if (state == this.state) return
        this.state = state
        onStateChanged?.invoke(state)
    }
}
