/*
 * Turns the rows of log_event_dropped into client metrics. Dropped counts are grouped by log
 * source in the caller's map, and one SourceMetrics per source is appended to the builder's list.
 * Then the last upload time is read in its own transaction, and the database size is worked out
 * from its page figures. Each builder field is set before ClientStats reads it back.
 */
package store

import android.database.Cursor
import metrics.ClientStats
import metrics.DropReason
import metrics.DroppedEvents
import metrics.GlobalStats
import metrics.SourceMetrics
import metrics.StorageStats
import metrics.UploadWindow
import report.StatsBuilder
import java.util.Collections

/**
 * Reads the rows (log_source, reason, events_dropped_count) of log_event_dropped into [bySource]
 * and [builder], adds the upload window (from the last metrics upload to now), the storage figures
 * and the app namespace, and gives the finished metrics.ClientStats. An unknown reason code counts
 * as REASON_UNKNOWN.
 */
class ClientStatsReader(
    private val store: LocalEventStore,
    private val bySource: MutableMap<Any?, Any?>,
    private val builder: StatsBuilder
) : StoreFunction<Cursor, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Cursor): Any? {
        while (input.moveToNext()) {
            val logSource = input.getString(0)
            val code = input.getInt(1)
            // A code that matches no enum number, for example one the enum lacks, falls back to
            // REASON_UNKNOWN instead of failing.
            val reason = DropReason.values().firstOrNull { it.number == code } ?: DropReason.REASON_UNKNOWN
            // Rows of one source share a list, so a source with two reasons gives one entry
            // holding two DroppedEvents.
            val events = bySource.getOrPut(logSource) { ArrayList<DroppedEvents>() } as MutableList<DroppedEvents>
            events.add(DroppedEvents(input.getLong(2), reason))
        }
        val sources = builder.sources as ArrayList<SourceMetrics>
        // Every entry of bySource is turned into metrics here, including any the map already held
        // before this cursor was read.
        for ((logSource, events) in bySource) {
            sources.add(SourceMetrics(logSource as String, Collections.unmodifiableList(events as List<DroppedEvents>)))
        }

        val now = store.clock.now()
        val database = store.database
        database.beginTransaction()
        val window = try {
            // An empty global_log_event_state gives 0, so the window then starts at 0.
            val lastUpload = LocalEventStore.withCursor(
                database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                StoreFunction<Cursor, Long> { if (it.moveToNext()) it.getLong(0) else 0L }
            ) as Long
            database.setTransactionSuccessful()
            UploadWindow(lastUpload, now)
        } finally {
            database.endTransaction()
        }
        builder.window = window

        val pageCount = database.compileStatement("PRAGMA page_count").use { it.simpleQueryForLong() }
        // The size is page_size times page_count, e.g. 4096-byte pages × 250 pages = 1,024,000
        // bytes.
        val storageSize = database.compileStatement("PRAGMA page_size").use { it.simpleQueryForLong() } * pageCount
        builder.global = GlobalStats(StorageStats(storageSize, store.config.maxStorageBytes))
        builder.appNamespace = store.packageName.get()

        return ClientStats(
            builder.window as UploadWindow,
            Collections.unmodifiableList(sources),
            builder.global as GlobalStats,
            builder.appNamespace as String
        )
    }
}
