package store

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import events.TransportTarget
import java.util.function.Supplier
import mapping.PriorityMapper
import metrics.DropReason
import transport.PayloadEncoding

/**
 * The app's store of analytics transport events, kept in the SQLite database of [helper] (tables
 * events, transport_contexts, log_event_dropped and global_log_event_state). [clock] gives the
 * wall-clock time in milliseconds, [config] the limits and [packageName] the app namespace that
 * the client metrics report.
 */
class LocalEventStore(
    private val helper: SQLiteOpenHelper,
    @JvmField val clock: Clock,
    @JvmField val config: StoreConfig,
    @JvmField val packageName: Supplier<String>
) {

    /** The wall clock of the store. */
    fun interface Clock {
        fun now(): Long
    }

    val database: SQLiteDatabase
        get() = helper.writableDatabase

    /** Adds [count] events of [logSource] dropped for [reason] to log_event_dropped, in one transaction. */
    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        val db = database
        db.beginTransaction()
        try {
            val args = arrayOf(logSource, reason.number.toString())
            val known = withCursor(
                db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                StoreFunction<Cursor, Boolean> { it.count > 0 }
            ) as Boolean
            if (known) {
                db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, logSource, reason.number)
                )
            } else {
                val values = ContentValues()
                values.put("log_source", logSource)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Runs [function] over the database inside one transaction and gives its result; a throw rolls it back. */
    fun <T> inTransaction(function: StoreFunction<in SQLiteDatabase, out T>): T {
        val db = database
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /** The encoding of a stored payload whose payload_encoding is null. */
        @JvmField
        val DEFAULT_ENCODING = PayloadEncoding("proto")

        /**
         * The _id of [target]'s row in transport_contexts (same backend name, priority and extras,
         * the extras Base64-encoded), or null when it has none.
         */
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, target: TransportTarget): Long? {
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(target.backendName, PriorityMapper.toValue(target.priority).toString())
            val extras = target.extras
            if (extras != null) {
                selection.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            return withCursor(
                db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null),
                StoreFunction<Cursor, Long?> { if (it.moveToNext()) it.getLong(0) else null }
            ) as Long?
        }

        /** Runs [function] over [cursor] and closes the cursor, also when the function throws. */
        @JvmStatic
        fun withCursor(cursor: Cursor, function: StoreFunction<Cursor, *>): Any? =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }
    }
}
