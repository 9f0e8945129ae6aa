package metrics

/** The event store's size on disk and the size it may grow to, in bytes. */
data class StorageStats(val currentBytes: Long, val maxBytes: Long)
