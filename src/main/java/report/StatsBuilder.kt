package report

/**
 * Collects the parts of metrics.ClientStats while they are read from the event store: the upload
 * window, the per-source list (an ArrayList of SourceMetrics), the global stats and the app
 * namespace. Fields stay null until set.
 */
class StatsBuilder {
    @JvmField var window: Any? = null
    @JvmField var sources: Any? = null
    @JvmField var global: Any? = null
    @JvmField var appNamespace: Any? = null
}
