package app.eventqueue

import java.util.Collections

/**
 * The buffer of analytics events waiting to be sent. A send is known by its id: [pendingEvents]
 * holds the ids of sends under way and [seenIds] those that went through. A failed send puts its
 * events back at the head of [buffer] (DispatchTask kind 23); [flushCount] counts those re-queues,
 * and after five the buffer is dropped.
 */
object EventQueue {
    @JvmField
    val seenIds: MutableSet<Int?> = Collections.synchronizedSet(HashSet())

    @JvmField
    val pendingEvents: MutableSet<Int?> = Collections.synchronizedSet(HashSet())

    @JvmField
    var flushCount: Int = 0

    private val events: MutableList<Any> = Collections.synchronizedList(ArrayList())

    /** The events waiting to be sent, oldest first. */
    @JvmStatic
    fun buffer(): MutableList<Any> = events
}
