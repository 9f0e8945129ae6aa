package store

/**
 * Limits of the analytics event store: the database may grow to [maxStorageBytes], and events
 * older than [eventCleanUpAgeMs] are removed by the clean-up.
 */
class StoreConfig(
    @JvmField val maxStorageBytes: Long,
    @JvmField val eventCleanUpAgeMs: Long
) {
    companion object {
        /** 10 MB of storage; events are kept for seven days. */
        @JvmField
        val DEFAULT = StoreConfig(10L * 1024 * 1024, 7L * 24 * 60 * 60 * 1000)
    }
}
