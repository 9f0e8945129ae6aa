package metrics

/**
 * The client metrics of the analytics event store: the [window] they cover, the dropped events per
 * log source, the storage figures and the app namespace.
 */
data class ClientStats(
    val window: UploadWindow,
    val sources: List<SourceMetrics>,
    val global: GlobalStats,
    val appNamespace: String
) {
    companion object {
        /** Empty metrics: no window, no sources, no storage, no namespace. */
        @JvmField
        val DEFAULT = ClientStats(UploadWindow(0L, 0L), emptyList(), GlobalStats(StorageStats(0L, 0L)), "")
    }
}
