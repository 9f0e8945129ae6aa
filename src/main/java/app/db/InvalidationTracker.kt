package app.db

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tells observers which tables changed. Triggers flag a table in room_table_modification_log
 * (column 0 its id, "invalidated" 1) when it is written; a refresh reads and resets the flags
 * ([cleanupStatement]) and passes the ids to every observer.
 */
class InvalidationTracker(val database: TrackedDatabase) {
    fun interface Observer {
        fun onInvalidated(tables: Set<Int>)
    }

    /** Set when a write may have flagged tables; a refresh clears it. */
    val pendingRefresh = AtomicBoolean(false)

    /** "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1", once compiled. */
    var cleanupStatement: SupportSQLiteStatement? = null

    /** The observers by the key they were added under; lock on the map. */
    val observers = LinkedHashMap<Any, Observer>()

    /** Ready once the cleanup statement has been compiled on an open database. */
    fun isReady(): Boolean = database.openHelper().writableDatabase.isOpen && cleanupStatement != null

    fun addObserver(key: Any, observer: Observer) {
        synchronized(observers) { observers[key] = observer }
    }
}
