package metrics

/** Metrics that are not tied to a log source. */
data class GlobalStats(val storage: StorageStats)
