/*
 * Implements several callback interfaces in one class; which method runs and how `owner` is cast
 * decide what each call does, and `kind` picks the branch of `execute`. `apply` records
 * dropped-event counts from cursor rows. `b` reloads a fragment's action plans. `c` appends node
 * text to a StringBuilder. `execute` runs one of four database jobs on an event store. Each method
 * casts `owner` to the type it needs, so an instance must be built with the owner that matches the
 * method that will be called, or the cast throws ClassCastException.
 */
package app.home.calendar

import android.database.Cursor
import android.util.Base64

import androidx.activity.result.ActivityResult

import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import events.TransportTarget
import mapping.PriorityMapper
import metrics.ClientStats
import metrics.DropReason
import report.StatsBuilder
import scheduling.EventScheduler
import store.ClientStatsReader
import store.LocalEventStore
import store.StoreFunction
import sync.GuardedSection

/**
 * `kind` is only read by `execute`; `apply` is reached through a handler built with kind 6 in
 * branch 4, where the value plays no part.
 */
class ActionHandler(val owner: Any?, val kind: Int) : f.a_2<ActivityResult>, GuardedSection<Any?>, StoreFunction<Cursor, Any?>, bi.r_2 {

    /**
     * Expects rows shaped like the branch 4 query: column 0 is a count and column 1 a transport
     * name. Each row is recorded as dropped with reason MESSAGE_TOO_OLD, so two transports yield
     * two records. The returned null carries no data.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = owner as LocalEventStore
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val string = cursor.getString(1)
            store.recordDropped(count.toLong(), DropReason.MESSAGE_TOO_OLD, string)
        }
        return null
    }

    /**
     * The activity result is ignored; any result triggers the reload with an empty string and
     * null.
     */
    override fun b(result: ActivityResult) {
        val fragment = owner as HomeFragment
        fragment.loadActionPlans("", null)
    }

    /**
     * `indentLevel` is unused, and nodes of any type other than the three checked append nothing.
     */
    override fun c(treeNode: zh.TreeNode?, indentLevel: Int) {
        val builder = owner as StringBuilder
        if (treeNode is zh.e_2) {
            builder.append(treeNode.E())
        } else if (treeNode is zh.d_2) {
            builder.append(treeNode.E())
        } else if (treeNode is zh.c_2) {
            builder.append(treeNode.E())
        }
    }

    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val store = (owner as EventScheduler).eventStore as LocalEventStore
                val database = store.database
                // Both statements share one transaction, so the dropped-event table is cleared and
                // the upload time is stamped together or not at all; `endTransaction` rolls back
                // if `setTransactionSuccessful` was never reached.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            3 -> {
                val store = owner as LocalEventStore
                // static read that only triggers class initialisation
                ClientStats.DEFAULT
                // The builder's fields are reset before the reader fills it from the dropped-event
                // rows; `map` is shared with the reader as working state.
                val builder = StatsBuilder()
                builder.window = null
                builder.sources = ArrayList<Any?>()
                builder.global = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database
                database.beginTransaction()
                val metrics = try {
                    val loaded = LocalEventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                            ClientStatsReader(store, map, builder)) as ClientStats
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            4 -> {
                val store = owner as LocalEventStore
                // For example, if store.clock.now() is 10000 and store.config.eventCleanUpAgeMs is
                // 3000, the cutoff is 7000. Rows with timestamp_ms below 7000 are counted and then
                // deleted.
                val cutoff = store.clock.now() - store.config.eventCleanUpAgeMs
                val database = store.database
                database.beginTransaction()
                // The count runs before the delete and with the same cutoff argument, inside one
                // transaction, so the recorded dropped counts cover exactly the rows that are then
                // removed. The branch returns the number of deleted rows.
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // A new handler over the same store receives these grouped rows through its
                    // `apply`.
                    LocalEventStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), ActionHandler(store, 6))
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                val initializer = owner as EventScheduler
                val database = (initializer.eventStore as LocalEventStore).database
                database.beginTransaction()
                val contexts = try {
                    // The join with events keeps only contexts that still have at least one stored
                    // event, and `distinct` lists each such context once.
                    val cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                    val loaded = try {
                        val list = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val contextBuilder = TransportTarget.builder()
                            contextBuilder.setBackendName(cursor.getString(1))
                            contextBuilder.priority = PriorityMapper.valueOf(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // A stored null stays null; otherwise the text is Base64-decoded with
                            // flag 0, the default alphabet.
                            contextBuilder.extras = if (extras == null) null else Base64.decode(extras, 0)
                            list.add(contextBuilder.build())
                        }
                        list
                    } finally {
                        // The inner finally closes the cursor even if building a target throws,
                        // before the outer transaction ends.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens only after the transaction has ended, so the schedule calls
                // run outside it.
                for (context in contexts) {
                    initializer.workScheduler.schedule(context as TransportTarget, 1, false)
                }
                return null
            }
        }
    }

}
