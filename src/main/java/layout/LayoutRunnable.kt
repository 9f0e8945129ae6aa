package layout

/**
 * Runs a step of a calendar scroll once the calendar has laid out. Kind 2 tells the scroll
 * listener of the item now shown.
 */
class LayoutRunnable(private val scroller: CalendarScroller, private val kind: Int) : Runnable {
    override fun run() {
        scroller.notifyScrollListenerIfNeeded()
    }
}
