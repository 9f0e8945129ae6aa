package scheduling

import android.content.Context
import javax.inject.Provider

/**
 * Gives one of the transport runtime's settings, as [kind] says: 2 the application context, 1 the
 * event store's limits ([StoreConfig]), 0 the retry timing of scheduled uploads
 * ([SchedulerConfig]).
 */
class ModuleFactory private constructor(
    private val kind: Int,
    private val context: Context?,
    private val contextProvider: Provider<*>?,
) : Provider<Any> {

    /** Kind [kind] (2 for the application context) of [context]. */
    constructor(context: Context, kind: Int) : this(kind, context, null)

    /** Kind [kind] for the application context that [contextProvider] gives. */
    constructor(contextProvider: Provider<*>, kind: Int) : this(kind, null, contextProvider)

    /** The retry timing of scheduled uploads. */
    constructor() : this(0, null, null)

    /** How much the event store keeps and how it reads it back. */
    data class StoreConfig(
        val maxStorageSizeInBytes: Long,
        val loadBatchSize: Int,
        val criticalSectionEnterTimeoutMs: Int,
        val eventCleanUpAgeMs: Long,
        val maxBlobByteSizePerRow: Int,
    )

    /** When a failed upload is tried again: [baseDelayMs] doubled per attempt, at most [maxDelayMs]. */
    data class SchedulerConfig(val baseDelayMs: Long, val maxDelayMs: Long) {
        fun delayFor(attempt: Int): Long = minOf(maxDelayMs, baseDelayMs shl minOf(attempt, 20))
    }

    override fun get(): Any = when (kind) {
        2 -> (context ?: contextProvider!!.get() as Context).applicationContext
        1 -> StoreConfig(
            maxStorageSizeInBytes = 10L * 1024 * 1024,
            loadBatchSize = 200,
            criticalSectionEnterTimeoutMs = 10_000,
            eventCleanUpAgeMs = 7L * 24 * 60 * 60 * 1000,
            maxBlobByteSizePerRow = 80 * 1024,
        )
        else -> SchedulerConfig(baseDelayMs = 30_000L, maxDelayMs = 24L * 60 * 60 * 1000)
    }
}
