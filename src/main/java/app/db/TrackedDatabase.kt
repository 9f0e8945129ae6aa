package app.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A database whose tables [InvalidationTracker] watches. Closing it takes [closeLock] for
 * writing, so a reader holding it for reading keeps it open.
 */
class TrackedDatabase(private val helper: SupportSQLiteOpenHelper) {
    val closeLock = ReentrantReadWriteLock()

    fun openHelper(): SupportSQLiteOpenHelper = helper

    fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor =
        if (signal != null) helper.writableDatabase.query(query, signal) else helper.writableDatabase.query(query)

    fun close() {
        closeLock.writeLock().lock()
        try {
            helper.close()
        } finally {
            closeLock.writeLock().unlock()
        }
    }
}
