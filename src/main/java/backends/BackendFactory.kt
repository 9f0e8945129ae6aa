package backends

import android.content.Context
import javax.inject.Provider

/**
 * Gives, as [kind] says, 0 the [CreationContext] backends are built with (the application context
 * and the clocks) or 1 the [Schema] of the event store's database.
 */
class BackendFactory(private val contextProvider: Provider<*>, private val kind: Int) : Provider<Any> {

    /** What a backend is created with: the application context and the wall and uptime clocks. */
    data class CreationContext(val applicationContext: Context) {
        fun wallTimeMillis(): Long = System.currentTimeMillis()
        fun uptimeMillis(): Long = android.os.SystemClock.elapsedRealtime()
    }

    /** The event store's database: its file name and schema version. */
    data class Schema(val databaseName: String, val version: Int)

    override fun get(): Any = when (kind) {
        0 -> CreationContext(contextProvider.get() as Context)
        else -> Schema(DATABASE_NAME, SCHEMA_VERSION)
    }

    companion object {
        const val DATABASE_NAME = "com.google.android.datatransport.events"
        const val SCHEMA_VERSION = 7
    }
}
