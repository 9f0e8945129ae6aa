/*
 * Runs one of several actions picked by an integer kind, applying the action to a target object
 * and a payload that the constructor stores without any type checks. Both values are cast to the
 * types the chosen branch expects only when run() executes, so a wrong pairing fails at that point
 * rather than when the task is built. Many branches wrap their work in CrashTracker guards: if the
 * class is already tracked, the branch does nothing, and a Throwable it throws is reported against
 * that class. Kinds 16 and 19 coordinate with other threads through a lock or a monitor. Kind 22
 * rethrows its violation.
 */
package app.dispatch4

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import app.constraints.ConstraintTrackingState
import androidx.work.ListenableWorker
import app.chatbot.network.PurchaseHistoryFetcher
import app.color.GraphResponseHelper
import app.constraints.ConstraintTrackingTags
import app.belvera.CrashTracker
import app.eventqueue.EventQueue
import app.eventsender.CustomEventSender
import app.eventsender.EventSubmitter
import eventparams.ScrollOwner
import app.executor.LockGuard
import app.futures.InnerFuture
import app.listeners.ListenerAdapter
import app.mapping.MapProcessor
import androidx.fragment.app.strictmode.Violation as PolicyViolation
import app.sdkevents.SdkEventHandler
import app.support.AbstractBarcodeWriter
import app.support.AppEventTracker
import app.support.IndexingService
import com.facebook.AccessToken
import com.facebook.appevents.e_2
import com.facebook.appevents.j
import com.facebook.internal.l0_2
import com.facebook.t_2
import com.inmobi.media.a1_2
import com.inmobi.media.b2_2
import com.inmobi.media.b7_2
import com.inmobi.media.b8_2
import com.inmobi.media.b9_2
import com.inmobi.media.c9_2
import com.inmobi.media.e5_2
import com.inmobi.media.f2_2
import com.inmobi.media.g_2
import com.inmobi.media.h2_2
import com.inmobi.media.h9_2
import com.inmobi.media.ib
import com.inmobi.media.ie_2
import com.inmobi.media.j8_2
import com.inmobi.media.k6_2
import com.inmobi.media.kd_2
import com.inmobi.media.l9_2
import com.inmobi.media.n6_2
import com.inmobi.media.q3_2
import com.inmobi.media.rb
import com.inmobi.media.s0_2
import com.inmobi.media.tb_2
import com.inmobi.media.v7_2
import com.inmobi.media.w0_2
import com.inmobi.media.z1_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.aps.APSAdapter
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Runnable that runs one of several posted actions, picked by [kind],
 * with [target] and [payload] as its arguments.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,       // holder / owner object
    val payload: Any?,      // extra runtime value, or null
) : Runnable {

    /**
     * Reorders its arguments into the primary constructor, so kind, target and payload mean the
     * same here as there.
     */
    constructor(payload: String?, target: Any?, kind: Int) : this(kind, target, payload)

    override fun run() {
        // Kinds 0 to 28 each have their own branch; any other value, including a negative one,
        // falls through to the else branch that sends an app event.
        when (kind) {
            // For a direct delegation like this one, the casts fail with an exception if target or
            // payload does not match the expected type.
            0 -> a1_2.b(target as g_2, payload as String)
            1 -> b7_2.a(target as b7_2, payload as Context)
            2 -> b8_2.a(target as b8_2, payload as ie_2)
            3 -> h2_2.a(target as f2_2, payload as e5_2)
            4 -> ib.a(target as ib, payload as String)
            5 -> j8_2.a(target, payload as j8_2)
            6 -> k6_2.a(target as k6_2, payload as h9_2)
            7 -> kd_2.a(target as kd_2, payload)
            8 -> l9_2.a(target as b9_2, payload as c9_2)
            9 -> n6_2.a(target as n6_2, payload as b2_2)
            10 -> q3_2.a(target as WindowInsets, payload as Context)
            11 -> rb.a(target as rb, payload as tb_2)
            12 -> s0_2.a(target as s0_2, payload as ApplicationExitInfo)
            13 -> v7_2.a(target as z1_2, payload as v7_2)
            14 -> w0_2.c.a(target as Context, payload as w0_2.c)
            15 -> {
                run {
                    // This is an unchecked generic cast: only the HashMap type is checked at run
                    // time, not the key and value types.
                    val data: HashMap<Any, Any> = payload as HashMap<Any, Any>
                    MapProcessor.process(target as MapProcessor, data)
                }
            }
            16 -> {
                run {
                    val r: Runnable = payload as Runnable
                    val lock: LockGuard = target as LockGuard
                    // The finally block releases the lock even when the runnable throws, so an
                    // exception still propagates without leaving the guard held.
                    try { r.run() } finally { lock.unlock() }
                }
            }
            17 -> InMobiSdk.c(target as SdkInitializationListener, payload as String)
            18 -> SdkEventHandler.handle(target as SdkEventHandler, payload as String)
            19 -> {
                run { // lock region — monitor held across the call
                    val worker: ConstraintTrackingState = target as ConstraintTrackingState
                    val innerFuture: InnerFuture = payload as InnerFuture
                    // Holding the monitor on worker.c makes the read of d and the completion of f
                    // one step with respect to any other code that locks the same object.
                    synchronized(worker.c) {
                        // When d is set, f is completed with a retry result instead of being chained to
                        // innerFuture.
                        if (worker.d) {
                            val tag: String = ConstraintTrackingTags.TAG
                            worker.f.set(ListenableWorker.Result.retry())
                        } else {
                            worker.f.setFuture(innerFuture)
                        }
                        // Unit is the value of the synchronized block and is discarded.
                        Unit
                    }
                }
            }
            // Unlike the other delegating branches, this one passes the payload before the target.
            20 -> APSAdapter.c(payload as String, target as APSAdapter)
            21 -> {
                run {
                    val view: View = target as View
                    val adapter: ListenerAdapter = payload as ListenerAdapter
                    // If the view is not an EditText, nothing is attached and no error is raised.
                    if (!CrashTracker.isTracked(ListenerAdapter::class.java)) {
                        try {
                            if (view is EditText) {
                                adapter.attach(view)
                            }
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(ListenerAdapter::class.java, t)
                        }
                    }
                }
            }
            22 -> {
                run {
                    val violation: PolicyViolation = target as PolicyViolation
                    val tag: String? = payload as String?
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                    // The exception propagates out of run(), so whatever thread runs this task
                    // receives the violation after it is logged.
                    throw violation
                }
            }
            23 -> {
                run {
                    val processedEvents: List<Any> = payload as List<Any>
                    val seen = EventQueue.seenIds
                    // A null target gives a null id, which is then looked up in both collections
                    // like any other value.
                    val eventId = target as Int?
                    // Puts the events back at the head of the buffer, or clears it after 5 tries.
                    if (eventId !in seen) {
                        if (eventId in EventQueue.pendingEvents) {
                            // Starting from a flushCount of 0, calls that see counts 0 through 4
                            // reinsert the events, five times in all. The next such call sees 5,
                            // clears the buffer and resets the count.
                            if (EventQueue.flushCount >= 5) {
                                EventQueue.buffer().clear()
                                EventQueue.flushCount = 0
                            } else {
                                // Inserting at index 0 puts the events back in front of anything
                                // added to the buffer since they were taken.
                                EventQueue.buffer().addAll(0, processedEvents)
                                EventQueue.flushCount++
                            }
                        }
                    }
                }
            }
            24 -> {
                run {
                    val eventName: String = payload as String
                    val parameters: Bundle = target as Bundle
                    if (!CrashTracker.isTracked(AppEventTracker::class.java)) {
                        try {
                            // A fresh logger is built on each run from the context that t_2.a()
                            // returns, and the event is passed to it with its parameters.
                            val context: Context = t_2.a()
                            val logger: j = j(context, null)
                            logger.d(eventName, parameters)
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(AppEventTracker::class.java, t)
                        }
                    }
                }
            }
            25 -> {
                run { // schedule indexing job
                    val indexingTask: TimerTask = payload as TimerTask
                    val service: IndexingService = target as IndexingService
                    if (!CrashTracker.isTracked(IndexingService::class.java)) {
                        try {
                            try {
                                val old: Timer? = service.timer
                                // Cancelling the previous timer first keeps a service from running
                                // more than one indexing timer.
                                if (old != null) old.cancel()
                                // Clearing lastHash means the next hashed tree in kind 26 counts
                                // as changed and gets sent.
                                service.lastHash = null
                                val timer: Timer = Timer()
                                // The task runs immediately and then about every 1000 ms on the
                                // timer's own thread.
                                timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                                service.timer = timer
                            } catch (e: java.lang.Exception) {
                                Log.e(IndexingService.LOG_TAG, "Error scheduling indexing job", e)
                            }
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(IndexingService::class.java, t)
                        }
                    }
                }
            }
            26 -> {
                run { // send index when hash changes
                    val tree: String = payload as String
                    val service: IndexingService = target as IndexingService
                    if (!CrashTracker.isTracked(IndexingService::class.java)) {
                        try {
                            val bytes: ByteArray = tree.toByteArray(Charsets.UTF_8)
                            val treeHash: String? = l0_2.y("MD5", bytes)
                            val now: Date = AccessToken.n
                            val accessToken: AccessToken? = AbstractBarcodeWriter.currentAccessToken()
                            // The index is sent when the hash differs from the last one or could
                            // not be computed. For example, after kind 26 resets lastHash to null,
                            // any non-null hash differs and triggers a send.
                            if (treeHash == null || treeHash != service.lastHash) {
                                val logTag: String = IndexingService.LOG_TAG
                                val appId: String? = t_2.b()
                                // The computed hash goes along with the request, so sendIndex
                                // receives the value for later comparisons.
                                service.sendIndex(GraphResponseHelper.buildAppIndexingRequest(tree, accessToken, appId), treeHash)
                            }
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(IndexingService::class.java, t)
                        }
                    }
                }
            }
            27 -> {
                run {
                    val queryPurchaseHistoryRunnable: Runnable = payload as Runnable
                    val fetcher: PurchaseHistoryFetcher = target as PurchaseHistoryFetcher
                    if (!CrashTracker.isTracked(PurchaseHistoryFetcher::class.java)) {
                        try {
                            // A copy of the pending collection is passed, so changes to
                            // fetcher.pending during the query do not alter the list being
                            // processed.
                            val snapshot = ArrayList(fetcher.pending)
                            fetcher.queryPurchaseHistory(snapshot, queryPurchaseHistoryRunnable)
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(PurchaseHistoryFetcher::class.java, t)
                        }
                    }
                }
            }
            28 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, payload as IronSourceError)
            else -> {
                run { // send app event
                    val applicationId: String = payload as String
                    val event: e_2 = target as e_2
                    // Two nested guards apply here. If EventSubmitter is tracked, nothing runs. If
                    // only CustomEventSender is tracked, the list is built but no event is sent.
                    if (!CrashTracker.isTracked(EventSubmitter::class.java)) {
                        try {
                            // The single event is wrapped in a one-element list for the sender.
                            val list: List<e_2> = listOf(event)
                            if (!CrashTracker.isTracked(CustomEventSender::class.java)) {
                                try {
                                    CustomEventSender.send(ScrollOwner.CUSTOM_APP_EVENTS, applicationId, list)
                                } catch (t: Throwable) {
                                    CrashTracker.reportCrash(CustomEventSender::class.java, t)
                                }
                            }
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(EventSubmitter::class.java, t)
                        }
                    }
                }
            }
        }
    }
}
