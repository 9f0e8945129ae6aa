package app.home.calendar

import android.database.Cursor
import android.util.Base64

import androidx.activity.result.ActivityResult

import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

/**
 * The owner type each method needs depends on which callback or kind is used. A mismatched owner
 * throws ClassCastException.
 */
class ActionHandler(val owner: Any?, val kind: Int) : f.a_2<ActivityResult>, a8.b_2<Any?>, z7.g_2<Cursor, Any?>, bi.r_2 {

    /**
     * Each row is read as (count, name). The event-cleanup query's COUNT(*) and transport_name
     * columns feed it through an instance built with kind 6.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = owner as z7.i
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val string = cursor.getString(1)
            store.m(count, v7.c_2.MESSAGE_TOO_OLD, string)
        }
        return null
    }

    /**
     * Any activity result reloads the plans. The result's content is ignored.
     */
    override fun b(result: ActivityResult) {
        val fragment = owner as HomeFragment
        fragment.loadActionPlans("", null)
    }

    /**
     * Only these three node types append text. Other types and null append nothing.
     */
    override fun c(treeNode: zh.q_2?, indentLevel: Int) {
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
            // Clearing dropped events and stamping the upload time share one transaction. If
            // either statement throws, neither change is kept.
            2 -> {
                val store = (owner as y7.g_2).i as z7.i
                val database = store.e()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.c.a()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            3 -> {
                val store = owner as z7.i
                // static read that only triggers class initialisation
                v7.a_2.e
                val builder = f3.n_2()
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.f = ""
                val map = HashMap<Any?, Any?>()
                val database = store.e()
                database.beginTransaction()
                // endTransaction runs in finally, so an exception while reading leaves the
                // transaction unsuccessful.
                val metrics = try {
                    val loaded = z7.i.N(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                            com.google.firebase.crashlytics.internal.concurrency.a_2(9, store, map, builder)) as v7.a_2
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            4 -> {
                val store = owner as z7.i
                // For example, if store.c.a() is 10000 and store.f.d is 3000, the cutoff is 7000.
                // Rows with timestamp_ms below 7000 are counted and then deleted.
                val cutoff = store.c.a() - store.f.d
                val database = store.e()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Counting happens before the delete in the same transaction, so the counts
                    // cover exactly the rows removed.
                    z7.i.N(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), ActionHandler(store, 6))
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                val initializer = owner as y7.i
                val database = (initializer.b as z7.i).e()
                database.beginTransaction()
                val contexts = try {
                    // distinct makes a context that is linked to many events appear once.
                    val cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                    val loaded = try {
                        val list = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val contextBuilder = s7.j.a()
                            contextBuilder.s(cursor.getString(1))
                            contextBuilder.f = c8.a_2.b(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // A null extras column stays null. Flag 0 is Base64.DEFAULT.
                            contextBuilder.d = if (extras == null) null else Base64.decode(extras, 0)
                            list.add(contextBuilder.i())
                        }
                        list
                    } finally {
                        // The cursor is closed even if building a context throws.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                // The contexts are passed on only after the transaction has ended, so these calls
                // run outside it.
                for (context in contexts) {
                    initializer.c.a(context as s7.j, 1, false)
                }
                return null
            }
        }
    }

}
