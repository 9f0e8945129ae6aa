package metrics

/** [count] events dropped for [reason]. */
data class DroppedEvents(val count: Long, val reason: DropReason)
