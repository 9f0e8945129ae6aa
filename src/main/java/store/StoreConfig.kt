package store

/**
 * Limits of the analytics event store: the database may grow to [maxStorageBytes], events older
 * than [eventCleanUpAgeMs] are removed by the clean-up, and a payload larger than
 * [maxBlobBytesPerRow] is split into chunks of that size (event_payloads).
 */
class StoreConfig @JvmOverloads constructor(
    @JvmField val maxStorageBytes: Long,
    @JvmField val eventCleanUpAgeMs: Long,
    @JvmField val maxBlobBytesPerRow: Int = 80 * 1024
) {
    companion object {
        /** 10 MB of storage; events are kept for seven days; payloads are split above 80 KB. */
        @JvmField
        val DEFAULT = StoreConfig(10L * 1024 * 1024, 7L * 24 * 60 * 60 * 1000)
    }
}
