package store

import events.EventRecord
import events.TransportTarget

/** An event read back from the store: its row [id] in events, the [target] it goes to and the [event]. */
data class StoredEvent(
    val id: Long,
    val target: TransportTarget,
    val event: EventRecord
)
