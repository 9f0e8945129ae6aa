/*
 * Implements several callback interfaces in one class, with behaviour chosen by an integer mode
 * and three untyped operands supplied at construction. The task continuations forward to
 * LibraryContinuations or FirebaseContextProvider. execute() logs and stores an event by running a
 * mode-8 instance of this same class through LocalEventStore.inTransaction, then schedules work
 * for the target. apply() either inserts an event (mode 8), reads event rows into StoredEvent
 * objects (mode 7), or aggregates dropped-event counts and storage figures into ClientStats (any
 * other mode). onAcknowledged handles a billing acknowledgement reply, and every entry point casts
 * its operands, so mode and operand order must agree.
 */
package com.google.firebase.crashlytics.internal.concurrency

import com.android.billingclient.api.AcknowledgePurchaseParams as AcknowledgeRequest
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.concurrency.LibraryContinuations
import app.membership.acknowledgePurchase
import billing.AcknowledgeListener
import billing.ResponseResult
import builders.EventRecordBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.functions.FirebaseContextProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import events.EventRecord
import events.PayloadBytes
import events.TransportTarget
import kotlinx.coroutines.launch
import logging.TransportLog
import mapping.PriorityMapper
import metrics.ClientStats
import metrics.DropReason
import metrics.DroppedEvents
import metrics.GlobalStats
import metrics.SourceMetrics
import metrics.StorageStats
import metrics.UploadWindow
import org.json.JSONObject
import report.StatsBuilder
import scheduling.EventScheduler
import store.LocalEventStore
import store.StoreConfig
import store.StoreFunction
import store.StoredEvent
import store.UploadWindowReader
import sync.GuardedSection
import transport.PayloadEncoding
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class a_2 : Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, AcknowledgeListener, GuardedSection<Any?>, StoreFunction<Any?, Any?> {
    @JvmField
    val mode: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(mode: Int, first: Any?, second: Any?, third: Any?) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This SuccessContinuation form ignores mode. It passes the two stored tasks, the provider and
     * the success value (cast to Void?) to FirebaseContextProvider.c and returns the task it gives
     * back.
     */
    override fun then(result: Any?): Task<Any?> {
        val resultTask = third as Task<*>
        return FirebaseContextProvider.c(
            first as Task<*>,
            second as FirebaseContextProvider,
            resultTask,
            result as Void?
        ) as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        // Mode 0 hands the completion source, flag and cancellation source to race. Mode 2 goes to
        // activate, and every other mode, including 1, goes to realtimeConnection.
        if (mode == 0) {
            val taskCompletionSource = first as TaskCompletionSource<Any?>
            val newSuccess = second as AtomicBoolean
            val timer = third as CancellationTokenSource
            return LibraryContinuations.race(
                taskCompletionSource,
                newSuccess,
                timer,
                task
            )
        } else if (mode != 2) {
            val executor = first as ConfigRealtimeHttpClient
            val configJson = second as Task<*>
            val fids = third as Task<*>
            return LibraryContinuations.realtimeConnection(
                executor,
                configJson,
                fids,
                task
            )
        } else {
            val frcFetchTask = first as FirebaseRemoteConfig
            val retryFlattenFetchTask = second as Task<*>
            val retryFetchTask = third as Task<*>
            return LibraryContinuations.activate(
                frcFetchTask,
                retryFlattenFetchTask,
                retryFetchTask,
                task
            )
        }
    }

    /**
     * Expects first as EventScheduler, second as TransportTarget and third as EventRecord. It
     * always returns null.
     */
    override fun execute(): Any? {
        val eventStore = first as EventScheduler
        val localStore = eventStore.eventStore as LocalEventStore
        val backendName = (second as TransportTarget).backendName
        val eventInternal = (second as TransportTarget).priority
        val persistedEvent = third as EventRecord
        val eventName = persistedEvent.transportName
        val str =  "TRuntime." + "SQLiteEventStore";
        // Logging happens only when the tag is loggable at level 3, which is Log.DEBUG.
        if (Log.isLoggable(str, 3)) {
            Log.d(str, "Storing event with priority=$eventInternal, name=${eventName} for destination $backendName")
        }
        // The insert runs as a mode-8 instance of this class passed to inTransaction. The returned
        // row id, which is -1 when the store is full, is cast but not used here.
        localStore.inTransaction(a_2(
            8,
            localStore,
            persistedEvent,
            second as TransportTarget
        )) as Long
        // Scheduling follows the store step whatever it returned, so an event dropped as
        // CACHE_FULL still leads to a schedule call for the target.
        eventStore.workScheduler.schedule(second as TransportTarget, 1, false)

        return null
    }

    override fun apply(input: Any?): Any? {
        // In mode 8, input is the database handed in by the transaction, first is the store,
        // second the event and third its target.
        if(mode == 8){
            val db = input as SQLiteDatabase
            val iVar = first as LocalEventStore
            val persistedEvent = second as EventRecord

            // Current size is page_count times page_size; for example, 1000 pages of 4096 bytes
            // gives 4,096,000 bytes. Reaching the configured limit records one CACHE_FULL drop and
            // returns -1 without inserting anything.
            val sqLiteStatement =
                iVar.database.compileStatement("PRAGMA page_count")
            val pageCount = sqLiteStatement.simpleQueryForLong()
            val sqLiteStatement2 =
                iVar.database.compileStatement("PRAGMA page_size")
            val maxStorageSizeInBytes =
                sqLiteStatement2.simpleQueryForLong() * pageCount
            if (maxStorageSizeInBytes >= iVar.config.maxStorageBytes) {
                iVar.recordDropped(1L, DropReason.CACHE_FULL, persistedEvent.transportName)
                return -1L
            } else {
                val jVar = third as TransportTarget
                // An existing context id for this target is reused. Otherwise a row is inserted
                // with next_request_ms 0 and, when extras exist, their Base64 text (flag 0 is
                // Base64.DEFAULT).
                val contextId: Long =
                    LocalEventStore.findContextId(db, jVar) ?:
                            db.insert(
                                "transport_contexts",
                                null,
                                ContentValues().apply {
                                    put("backend_name", jVar.backendName)
                                    put("priority", PriorityMapper.toValue(jVar.priority))
                                    put("next_request_ms", 0)
                                    jVar.extras?.let { put("extras", Base64.encodeToString(it, 0)) }
                                }
                            )
                val byteString = persistedEvent.payload
                val byteArray = byteString.bytes

                // A payload larger than maxBlobBytesPerRow gets an empty inline payload with
                // inline set to false, and its bytes are split into event_payloads rows.
                val isOversized = byteArray.size > iVar.config.maxBlobBytesPerRow

                val newEventId =
                    db.insert(
                        "events",
                        null,
                        ContentValues().apply {
                            put("context_id", contextId)
                            put("transport_name", persistedEvent.transportName)
                            put("timestamp_ms", persistedEvent.eventMillis)
                            put("uptime_ms", persistedEvent.uptimeMillis)
                            put("payload_encoding", byteString.encoding.name)
                            put("code", persistedEvent.code)
                            put("num_attempts", 0)
                            put("inline", !isOversized)
                            put("payload", if (isOversized) ByteArray(0) else byteArray)
                            put("product_id",persistedEvent.productId)
                            put("pseudonymous_id",persistedEvent.pseudonymousId)
                            put("experiment_ids_clear_blob", persistedEvent.experimentIdsClear)
                            put("experiment_ids_encrypted_blob", persistedEvent.experimentIdsEncrypted)
                        }
                    )
                if (isOversized) {
                    val chunkSize = iVar.config.maxBlobBytesPerRow
                    // The chunk count rounds up. A 2500-byte payload with a 1000-byte limit gives
                    // chunks 1 to 3, covering bytes 0-999, 1000-1999 and 2000-2499. The min()
                    // keeps the last slice inside the array.
                    val chunks = Math.ceil((byteArray.size.toDouble() / chunkSize.toDouble())).toInt()
                    for (chunk in 1..chunks) {
                        val chunkValues = ContentValues().apply {
                            put("event_id",newEventId)
                            put("sequence_num", chunk)
                            put("bytes", Arrays.copyOfRange(byteArray, (chunk-1)*chunkSize, Math.min((chunk)*chunkSize, byteArray.size)))
                        }
                        db.insert("event_payloads",null,chunkValues)
                    }
                }

                // Each metadata entry becomes its own event_metadata row tied to the new event id.
                // An empty map inserts no rows.
                for (entry in Collections.unmodifiableMap<String, String>(persistedEvent.metadata).entries) {
                    db.insert(
                        "event_metadata",
                        null,
                        ContentValues().apply {
                            put("event_id",newEventId)
                            put("name",entry.key)
                            put("value",entry.value)
                        }
                    )
                }
                return newEventId
            }
        }else{
        val cursor = input as Cursor
        val eventStore = first as LocalEventStore

        // Mode 7 turns each cursor row into a StoredEvent and appends it to the list in second,
        // with every event sharing the target in third. Columns are read by position, so the query
        // must return them in the order 0 to 11 used here.
        if(mode == 7){
           while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)

                // A nonzero column 7 makes the blob in column 5 the payload directly. Zero means
                // the payload is rebuilt from event_payloads rows ordered by sequence_num.
                val isOversized = cursor.getInt(7) != 0

               val eventBuilder = EventRecordBuilder()
               eventBuilder.metadata = HashMap()

               // A null transport name aborts the whole read with NullPointerException, leaving
               // rows already added in the list.
               eventBuilder.transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
               eventBuilder.eventMillis = cursor.getLong(2)
               eventBuilder.uptimeMillis = cursor.getLong(3)

                if (isOversized) {
                    val encodingName = cursor.getString(4)
                    // A null encoding name falls back to LocalEventStore.DEFAULT_ENCODING; the
                    // same rule applies in the chunked branch.
                    val encoding = if (encodingName == null) LocalEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                    eventBuilder.payload = PayloadBytes(
                        encoding,
                        cursor.getBlob(5)
                    )
                } else {
                    val encodingName = cursor.getString(4)
                    val encoding = if (encodingName == null) LocalEventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                    val eventPayloadsCursor =
                       eventStore.database.query(
                            "event_payloads",
                            arrayOf(
                                "bytes"
                            ),
                            "event_id = ?",
                           arrayOf(eventId.toString()),
                            null /* groupBy= */,
                            null /* having= */,
                            "sequence_num")
                    val payload: ByteArray
                    try {
                        // Chunks are collected first to learn the total length, then copied end to
                        // end. For example, chunks of 1000, 1000 and 500 bytes fill a 2500-byte
                        // array at offsets 0, 1000 and 2000. The finally block closes the chunk
                        // cursor even if reading throws.
                        val allBytes = ArrayList<ByteArray>()
                        var totalSize = 0
                        while (eventPayloadsCursor.moveToNext()) {
                            val current: ByteArray = eventPayloadsCursor.getBlob(0)
                            allBytes.add(current)
                            totalSize += current.size
                        }
                        payload = ByteArray(totalSize)
                        var offset = 0
                        var i = 0
                        while (i < allBytes.size) {
                            val current = allBytes[i]
                            System.arraycopy(current, 0, payload, offset, current.size)
                            offset += current.size
                            i++
                        }
                    } finally {
                        eventPayloadsCursor.close()
                    }
                    eventBuilder.payload = PayloadBytes(
                        encoding,
                        payload
                    )
                }

                // Optional columns are set only when they are not SQL NULL; otherwise the builder
                // keeps its own value.
                if (!cursor.isNull(6)) {
                    eventBuilder.code = cursor.getInt(6)
                }

                if (!cursor.isNull(8)) {
                   eventBuilder.productId = cursor.getInt(8)
                }
               if (!cursor.isNull(9)) {
                   eventBuilder.pseudonymousId = cursor.getString(9)
               }
               if (!cursor.isNull(10)) {
                   eventBuilder.experimentIdsClear = cursor.getBlob(10)
               }
               if (!cursor.isNull(11)) {
                   eventBuilder.experimentIdsEncrypted = cursor.getBlob(11)
               }
               (second as MutableList<StoredEvent>).add(
                   StoredEvent(
                       eventId,
                       third as TransportTarget,
                       eventBuilder.build()
                   )
               )
            }
            return null
        }else{
            // For any mode other than 7 and 8, each row gives a backend name, a reason code and a
            // count, and rows are grouped per backend in the map passed as second.
            val eventAcc = second as MutableMap<String, MutableList<DroppedEvents>>
            while (cursor.moveToNext()) {
                val backendName = cursor.getString(0)
                val code = cursor.getInt(1)
                var reason = DropReason.REASON_UNKNOWN
                // Codes 0 to 6 map to fixed reasons. Any other code is logged as a warning and
                // counted as REASON_UNKNOWN.
                when (code) {
                    0 -> reason = DropReason.REASON_UNKNOWN
                    1 -> reason = DropReason.MESSAGE_TOO_OLD
                    2 -> {
                        reason = DropReason.CACHE_FULL
                    }
                    3 -> {
                        reason = DropReason.PAYLOAD_TOO_BIG
                    }
                    4 -> {
                        reason = DropReason.MAX_RETRIES_REACHED
                    }
                    5 -> {
                        reason = DropReason.INVALID_PAYLOD
                    }
                    6 -> {
                        reason = DropReason.SERVER_ERROR
                    }
                    else -> {
                        TransportLog.warn(
                            "SQLiteEventStore",
                            "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                            code
                        )
                    }
                }
                val events = cursor.getLong(2)
                // The first row for a backend creates its list, and later rows for that backend
                // append to the same list.
                if (!eventAcc.containsKey(backendName)) {
                    eventAcc[backendName] = ArrayList()
                }
                eventAcc[backendName]!!.add(
                    DroppedEvents(
                        events,
                        reason
                    )
                )
            }
            val statsBuilder = third as StatsBuilder
            // One SourceMetrics is added per backend, each holding a read-only view of that
            // backend's list.
            for ((backendName, events) in eventAcc.entries) {
                (statsBuilder.sources as ArrayList<SourceMetrics>).add(
                    SourceMetrics(backendName, Collections.unmodifiableList(events))
                )
            }

            // The stored last upload time is read in its own transaction, and the current clock
            // time is passed to UploadWindowReader to build the UploadWindow. The finally block
            // ends the transaction even if the read throws.
            val nextCallTime = eventStore.clock.now()
            val database = eventStore.database
            database.beginTransaction()
            val lastUploadFromDB: UploadWindow
            try {
                lastUploadFromDB = LocalEventStore.withCursor(
                    database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>()
                    ),
                    UploadWindowReader(nextCallTime)
                ) as UploadWindow
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            statsBuilder.window = lastUploadFromDB

            // Storage size uses the same page_count times page_size product as the insert check.
            // The reported maximum, however, comes from StoreConfig.DEFAULT, not from the store's
            // own config.
            val pageCount = eventStore.database.compileStatement("PRAGMA page_count").simpleQueryForLong()
            val storageSize = eventStore.database.compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
            val maxStorageSize = StoreConfig.DEFAULT.maxStorageBytes
            statsBuilder.global = GlobalStats(StorageStats(storageSize, maxStorageSize))
            statsBuilder.appNamespace = eventStore.packageName.get() as String

            // The builder's fields are cast and copied into ClientStats, with the source list
            // wrapped read-only.
            return ClientStats(
                statsBuilder.window as UploadWindow,
                Collections.unmodifiableList(statsBuilder.sources as ArrayList<SourceMetrics>),
                statsBuilder.global as GlobalStats,
                statsBuilder.appNamespace as String
            )
        }
        }
    }

   /**
    * first is the Purchase, which may be null, second the activity, and third the acknowledge
    * parameters.
    */
   override fun onAcknowledged(result: ResponseResult) {
        val dialog= (second as SignMembershipActivity)
        val acknowledgePurchaseParams = third as AcknowledgeRequest
        // Acknowledgement can follow only an OK response with a non-null purchase. Every other
        // path falls through to the error log at the end.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchase = (first as Purchase?)
            if (purchase != null) {
                val purchaseJson: JSONObject = JSONObject(purchase.originalJson)
                // purchaseState defaults to 1 when absent, and every state except 4 counts as
                // subscribed. acknowledged defaults to true, so only an explicit false starts the
                // flow.
                val isSubscribed = if (purchaseJson.optInt("purchaseState", 1) != 4) {
                    true
                } else {
                    false
                }
                if (isSubscribed && purchaseJson.optBoolean("acknowledged", true) == false) {
                    val bundle = Bundle()
                    val analytics = dialog.analytics
                    // The analytics event name comes from the activity's type extra, with purchase
                    // as the fallback for unknown or missing types.
                    val purchaseReport = when (dialog.intent.getStringExtra("type")) {
                        "mainPageSubTaskAdd" -> "mainpage_subtask_purchase"
                        "actionPlanEditSubTaskAdd" -> "editpage_subtask_purchase"
                        "chatBot" -> "ai_subscription_purchase"
                        "setting" -> "settingpage_subscription_purchase"
                        else -> "purchase"
                    }
                    analytics.logEvent(purchaseReport, bundle)
                    // 處理購買邏輯
                    dialog.lifecycleScope.launch {
                        // Runs in a coroutine on the activity's lifecycleScope, so it is cancelled
                        // when that lifecycle is destroyed.
                        acknowledgePurchase(dialog, acknowledgePurchaseParams, purchase)
                    }
                    // Returning here skips the error log below.
                    return
                }
            }
        }
        // Reached on a non-OK response, a null purchase, purchaseState 4, or a purchase that is
        // not explicitly unacknowledged.
        Log.e("result", result.debugMessage)
    }

}
