package queues

/**
 * A first-in first-out queue of channel elements that can be closed. Once closed it takes no new
 * elements; the ones already queued can still be polled, and after them poll gives the
 * [ClosedToken].
 */
class ElementQueue {
    private val elements = ArrayDeque<Any?>()
    private var closed: ClosedToken? = null

    /** Queues [element]; false when the queue is already closed. */
    @Synchronized
    fun offer(element: Any?): Boolean {
        if (closed != null) return false
        elements.addLast(element)
        return true
    }

    /**
     * Closes the queue with [cause]; with [cancel] the queued elements are dropped as well. Only
     * the first close counts: it returns true, later ones false.
     */
    @Synchronized
    fun close(cancel: Boolean, cause: Throwable?): Boolean {
        if (closed != null) return false
        closed = ClosedToken(cause)
        if (cancel) elements.clear()
        return true
    }

    /**
     * The oldest queued element, removed from the queue; when none is left, the [ClosedToken] of
     * a closed queue, or null while it is open.
     */
    @Synchronized
    fun poll(): Any? = if (elements.isNotEmpty()) elements.removeFirst() else closed
}
