/*
 * Runs one deferred action picked by the integer kind and applies it to the object in target,
 * which each branch casts to the type it needs. The actions are ad-session and ad-view teardown
 * with event logging, web view cleanup, a database invalidation refresh, view and menu state
 * resets, and channel transport shutdown. The constructor checks nothing, so a kind paired with
 * the wrong target type fails with a ClassCastException only when run() executes. Case 8 posts new
 * instances with kind 5 for its web views, and case 18 is the only caller of
 * queryInvalidatedTables. Any kind not listed, negatives included, falls to the last branch and
 * treats target as a JobHolder.
 */
package app.dispatch

import ads.AdColonySession
import ads.AdContainer
import ads.AdDestroyable
import ads.AdEventLogger
import ads.AdFactory
import app.ads.AdRequestHolder
import ads.AdSession
import ads.AdUtils
import app.ads.BaseActivity
import ads.BridgeWebView
import ads.CacheController
import ads.ControllerTask
import ads.EventLogger
import ads.EventParams
import app.ads.HomeBinding
import app.ads.OptionsHolder
import app.ads.SimpleQuery
import app.ads.LanbeRaBinding
import ads.WebOverlay
import ads.WebViewClientBase
import app.binding.BindingMapper
import app.binding.CleanupReference
import app.bridge.EventBridge
import app.channel.ChannelController
import app.channel.JobHolder
import app.channel.ReadyCallbackHolder
import app.channel.ServiceHolder
import app.channel.SubchannelHolder
import app.channel.TransportSubchannel
import app.channel.ViewModelEvent
import app.currency.CurrencyParams
import app.db.InvalidationTracker
import app.dispatch2.BoolToStringFormatter
import app.helpers.MenuCallbackHolder
import app.listeners.SessionListener
import app.menu.PanelMenu
import app.status.DocumentSnapshotHolder
import app.util.ViewModelHolder
import app.widget.StateDrawableView
import com.facebook.appevents.m_2
import com.facebook.applinks.b_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.e0_2
import androidx.viewpager.widget.ViewPager
import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import java.io.IOException
import java.lang.ref.Reference
import kotlin.jvm.functions.Function0
import org.json.JSONException

/**
 * Both properties are read-only, so one instance always performs the same action and can be posted
 * or run more than once.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    // Reads the ids of the tables flagged as invalidated and resets the flags.
    fun queryInvalidatedTables(): Set<Int> {
        // Only valid when target is an InvalidationTracker; case 18 calls this inside a write
        // transaction it has already begun.
        val tracker = target as InvalidationTracker
        val tableIds = buildSet {
            // The cursor is closed by use even if reading throws, so a failed read does not leak
            // it.
            tracker.database.query(
                SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2),
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // The first column of each row is taken as the table id; buildSet drops
                    // repeats, so two rows with id 4 give the set {4}.
                    add(cursor.getInt(0))
                }
            }
        }
        // With no flagged rows, nothing is written and the empty set is returned.
        if (tableIds.isNotEmpty()) {
            checkNotNull((target as InvalidationTracker).cleanupStatement)
            val statement = (target as InvalidationTracker).cleanupStatement
            requireNotNull(statement)
            // Because case 18 wraps this call in a transaction, the flag reset commits or rolls
            // back together with the read above.
            statement.executeUpdateDelete()
        }
        return tableIds
    }

    // Cases 15, 21 and 23 are the libraries' own runnables and reach their non-public members.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun run() {
        // Every branch returns on its own path, and nothing runs after the when.
        when (kind) {
            0 -> {
                // Kind 0 sets the drag state of a ScheduleDayViews back to 0.
                val viewpager2 = target as ScheduleDayViews
                viewpager2.setDragState(0)
                return
            }

            1 -> {
                // Kind 1 starts the session watchdog with a 15000 ms (15 second) timeout before
                // the options event is built.
                val session = m_2.d()
                session.watchdog
                    .start(15000L)
                session.watchdog
                    .running
                // The target's options are stored under the key "options" and sent as an
                // "Options.set_options" event.
                val eventparams = EventParams()
                b_2.g(
                    eventparams,
                    "options",
                    (target as OptionsHolder).options
                )
                AdEventLogger(
                    1,
                    eventparams,
                    "Options.set_options"
                ).send()
                return
            }

            2 -> {
                val activity = m_2.a
                if (activity is AdColonyAdViewActivity) {
                    activity.e()
                }
                // Kind 2 tears down a destroyed ad view, first dropping it from the registry.
                val adsessionregistry =
                    m_2.d()
                        .adSessionRegistry()
                val s =
                    (target as AdDestroyable)
                        .id
                // The adViews removal is done while holding the registry's lock, so it cannot
                // interleave with other code that synchronizes on that lock.
                val lock = adsessionregistry.lock
                synchronized(lock) {
                    adsessionregistry.adViews
                        .remove(s)
                }
                // The handle is unregistered after the map entry is gone, and the destroy event
                // with the view id is logged next.
                adsessionregistry.unregister(
                    (target as AdDestroyable).handle
                )
                val eventparams1 = EventParams()
                b_2.h(
                    eventparams1,
                    "id",
                    (target as AdDestroyable)
                        .id
                )
                AdEventLogger(
                    1,
                    eventparams1,
                    "AdSession.on_ad_view_destroyed"
                ).send()
                val appids =
                    (target as AdDestroyable)
                        .listener
                // Without a listener the pending count is left as it is.
                if (appids != null) {
                    val adcolonysession =
                        (appids as SessionListener).session as AdColonySession
                    // The callback fires only when the count reaches exactly zero: a count of 2
                    // needs two destroyed views, and the second one triggers onPendingAdsDone. A
                    // count already at 0 becomes -1 and fires nothing.
                    adcolonysession.pendingAdCount--
                    if (adcolonysession.pendingAdCount == 0) {
                        adcolonysession.onPendingAdsDone()
                    }
                }
                return
            }

            3 -> {
                val activity1 = m_2.a
                if (activity1 is AdColonyInterstitialActivity) {
                    return
                }
                // Kind 3 is skipped entirely while the interstitial activity is current; otherwise
                // the session goes to its listener, if one is set.
                val adsession = target as AdSession
                val viewfinder = adsession.listener
                if (viewfinder != null) {
                    viewfinder.u(adsession)
                }
                return
            }

            4 -> {
                // The type argument is erased at run time, so this cast succeeds for any
                // Function0, whatever it returns.
                val function0 = target as Function0<Unit>
                function0.invoke()
                return
            }

            5 -> {
                // Kind 5 detaches both clients, clears the cache including disk files (true),
                // removes child views and loads a blank page. Case 8 posts it through
                // AdUtils.runOnUiThread, since WebView methods must be called on the UI thread.
                val webview4 = target as WebOverlay
                webview4.setWebChromeClient(null)
                webview4.setWebViewClient(
                    WebViewClientBase(
                        webview4,
                        1
                    )
                )
                webview4.clearCache(true)
                webview4.removeAllViews()
                webview4.loadUrl("about:blank")
                return
            }

            6 -> {
                val bridgewebview = target as BridgeWebView
                // Pages loaded after this no longer see the "NativeLayer" JavaScript interface.
                bridgewebview.removeJavascriptInterface("NativeLayer")
                return
            }

            7 -> {
                // Kind 7 hands the holder's context, wrapped by BaseActivity.wrap, to onResult
                // before the check below.
                val adrequesthandler = target as AdRequestHolder
                val activity2 =
                    BaseActivity.wrap(adrequesthandler.context)
                adrequesthandler.onResult(activity2)
                // The not-filled message is logged only when this check returns false.
                if (!m_2.g()) {
                    BoolToStringFormatter.log(
                        0,
                        0,
                        StringBuilder().append("RequestNotFilled called for AdView due to a missing context. ").toString(),
                        true
                    )
                }
                return
            }

            8 -> {
                val adcontainer = target as AdContainer
                var i = 0
                // Kind 8 walks listenerTypes and listeners as parallel lists, so entry i of each
                // must belong together. Each listener is removed from the registry list kept under
                // its type.
                while (i < adcontainer.listeners.size) {
                    val eventType = adcontainer.listenerTypes[i]
                    val listener = adcontainer.listeners[i]
                    val eventpublisher =
                        m_2.d().eventRegistry()
                    val map = eventpublisher.listeners
                    synchronized(map) {
                        val list =
                            eventpublisher.listeners[eventType]
                        // A type with no registered list is skipped, because the safe call removes
                        // nothing.
                        list?.remove(listener)
                        i++
                    }
                }
                // The local lists are cleared only after every listener has been unregistered from
                // the shared registry.
                adcontainer.listenerTypes.clear()
                adcontainer.listeners.clear()
                adcontainer.removeAllViews()
                adcontainer.activeAd = null
                adcontainer.activeInfo = null
                // Entries are handled by type: LanbeRaBinding is left alone,
                // BridgeWebView unregisters its modules, and any other view gets the case 5
                // teardown on the UI thread.
                for (obj1 in adcontainer.webViews.values) {
                    if (obj1 is LanbeRaBinding) {
                        continue
                    }
                    if (obj1 is BridgeWebView) {
                        val adtransport =
                            m_2.d()
                        adtransport.modules
                            .remove(
                                obj1.getModuleId()
                            )
                        val eventbridge =
                            adtransport.moduleRegistry
                        eventbridge.unregisterModule(obj1.getAdcModuleId())
                        continue
                    }
                    // The released flag guards against posting the teardown twice for the same
                    // view.
                    if (!obj1.released) {
                        obj1.released = true
                        AdUtils.runOnUiThread(
                            TaskRunnable(obj1, 5)
                        )
                    }
                }
                // Each video view is released and marked destroyed before the map that holds it is
                // cleared.
                val iterator1 =
                    adcontainer.videoViews.values
                        .iterator()
                while (iterator1.hasNext()) {
                    val videoview = iterator1.next()
                    videoview.release()
                    videoview.destroyed = true
                }
                adcontainer.videoViews.clear()
                adcontainer.images.clear()
                adcontainer.webViews.clear()
                adcontainer.texts.clear()
                adcontainer.buttons.clear()
                adcontainer.labels.clear()
                adcontainer.layouts.clear()
                // destroyed is set last, after every map has been emptied.
                adcontainer.destroyed = true
                return
            }

            9 -> {
                LanbeRaBinding.update(target as LanbeRaBinding)
                return
            }

            10 -> {
                (target as AdFactory).process()
                return
            }

            11 -> {
                // Kind 11 does the whole flush while holding the controller's monitor, so other
                // code that synchronizes on the controller cannot add events halfway through a
                // flush.
                val cachecontroller1 = target as CacheController
                synchronized(cachecontroller1) {
                    try {
                        // Three pending events become one serialized payload and one handleUrl
                        // call, and then the list is emptied. An empty list sends nothing.
                        if ((cachecontroller1.pendingEvents as ArrayList<*>).size > 0) {
                            val payload
                                    : String =
                                cachecontroller1.serialize(cachecontroller1.factory as AdFactory, cachecontroller1.pendingEvents as ArrayList<*>)
                            (cachecontroller1.bridge as EventBridge).handleUrl(payload)
                            (cachecontroller1.pendingEvents as ArrayList<*>).clear()
                            return
                        }
                        // On an IOException or JSONException the batch is cleared without being
                        // sent, so it is not retried on a later flush.
                        return
                    } catch (ioexception: IOException) {
                    } catch (jsonexception: JSONException) {
                    }
                    (cachecontroller1.pendingEvents as ArrayList<*>).clear()
                }
                return
            }

            12 -> {
                // Kind 12 sends the target string as the message of an "open_hook" custom message,
                // with 0 as the logger's first argument where the other cases pass 1.
                val eventparams2 = EventParams()
                b_2.h(
                    eventparams2,
                    "type",
                    "open_hook"
                )
                b_2.h(
                    eventparams2,
                    "message",
                    target as String
                )
                AdEventLogger(
                    0,
                    eventparams2,
                    "CustomMessage.controller_send"
                ).send()
                return
            }

            13 -> {
                // Kind 13 sends a heartbeat event on every run, whether or not a next one is
                // scheduled.
                AdEventLogger(
                    "AdColony.heartbeat",
                    1
                ).send()
                val eventlogger1 = target as EventLogger
                // Only when this check holds is a ControllerTask of kind 28 built, stored in
                // heartbeatTask and posted after the delay returned by interval().
                if (m_2.l()) {
                    val homebinding =
                        HomeBinding(
                            m_2.d()
                                .heartbeatSettings
                        )
                    val task = ControllerTask(28, eventlogger1, homebinding)
                    eventlogger1.heartbeatTask = task
                    AdUtils.postDelayed(
                        task,
                        homebinding.interval().toLong()
                    )
                }
                return
            }

            14 -> {
                val livedata1 = target as e0_2
                val lock = livedata1.a
                // The field is read and replaced in one step while the lock is held, so no other
                // code that synchronizes on the same lock sees a state in between.
                val obj: Any? = synchronized(lock) {
                    val pending = livedata1.f
                    livedata1.f = e0_2.k
                    pending
                }
                // The value taken out is passed on only after the lock is released.
                livedata1.i(obj)
                return
            }

            15 -> {
                // Kind 15 sets the scroll state back to 0 and then repopulates the pages.
                val viewpager3 = target as ViewPager
                viewpager3.setScrollState(0)
                viewpager3.populate()
                return
            }

            16 -> {
                val bindingmapper = target as BindingMapper
                // Kind 16 first clears rebindPending, so a rebind request made after this point
                // can schedule another run.
                synchronized(this) {
                    bindingmapper.rebindPending = false
                }
                // Drains every queued reference; only CleanupReference entries get cleanup(), and
                // the others are discarded.
                while (true) {
                    val reference: Reference<*>? =
                        BindingMapper.referenceQueue.poll()
                    if (reference == null) {
                        break
                    }
                    if (reference is CleanupReference) {
                        reference.cleanup()
                    }
                }
                // A detached root defers the rebind until attach. The listener is removed first so
                // that it is never registered twice, which would call it twice per attach.
                if (!bindingmapper.root.isAttachedToWindow) {
                    val view = bindingmapper.root
                    val view2 = view
                    val view3 = BindingMapper.attachStateListener
                    view2.removeOnAttachStateChangeListener(view3)
                    bindingmapper.root.addOnAttachStateChangeListener(view3)
                    return
                }
                // A root that is still attached is rebound right away.
                bindingmapper.rebind()
                return
            }

            17 -> {
                // Kind 17 rebuilds the media view: old children and the component API are dropped
                // before a new API is created from the stored constructor params.
                val mediaView = target as MediaView
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                val mediaViewApi =
                    DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                        .createMediaViewApi()
                mediaView.mMediaViewApi = mediaViewApi
                mediaView.attachAdComponentViewApi(mediaViewApi)
                // The new API is attached to the view before initialize runs with the same params.
                mediaView.mMediaViewApi.initialize(
                    mediaView.mConstructorParams,
                    mediaView
                )
                return
            }

            18 -> {
                val invalidationtracker = target as InvalidationTracker
                // Kind 18 holds the read side of closeLock until the finally block, so code that
                // takes the write side of that lock waits until the refresh ends.
                val readlock =
                    invalidationtracker.database.closeLock.readLock()
                readlock.lock()
                var set: Set<Int>
                try {
                    // Each of the three early returns still runs the finally that unlocks, and
                    // none of them notifies observers.
                    if (!invalidationtracker.isReady()) {
                        return
                    }
                    // compareAndSet both checks and consumes the refresh flag, so when two runs
                    // race, only one of them gets past it.
                    if (!invalidationtracker.pendingRefresh.compareAndSet(true, false)) {
                        return
                    }
                    // When a transaction is already open on the writable database, the refresh is
                    // skipped and pendingRefresh stays false.
                    if (invalidationtracker.database.openHelper().writableDatabase.inTransaction()) {
                        return
                    }
                    val supportsqlitedatabase =
                        invalidationtracker.database.openHelper().writableDatabase
                    // If the query throws, endTransaction runs without setTransactionSuccessful,
                    // and the flag reset is rolled back.
                    supportsqlitedatabase.beginTransaction()
                    try {
                        set = queryInvalidatedTables()
                        supportsqlitedatabase.setTransactionSuccessful()
                    } finally {
                        supportsqlitedatabase.endTransaction()
                    }
                } catch (illegalstateexception: IllegalStateException) {
                    // A closed or failing database is logged and treated as an empty result, so no
                    // observer is notified.
                    Log.e(
                        "ROOM",
                        "Cannot run invalidation tracker. Is the db closed?",
                        illegalstateexception
                    )
                    set = emptySet<Int>()
                } catch (sqliteexception: SQLiteException) {
                    Log.e(
                        "ROOM",
                        "Cannot run invalidation tracker. Is the db closed?",
                        sqliteexception
                    )
                    set = emptySet<Int>()
                } finally {
                    readlock.unlock()
                }
                // Observers are called after the read lock is released, each with the same set;
                // for example, ids {3, 7} reach every observer as one call.
                if (set.isNotEmpty()) {
                    val tracker = (target as InvalidationTracker)
                    // Holding the observers' monitor during iteration keeps other code that
                    // synchronizes on it from changing the map mid-loop.
                    synchronized(tracker.observers) {
                        val iterator = tracker.observers.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next().value).onInvalidated(set)
                        }
                    }
                }
                return
            }

            19 -> {
                // Kind 19 performs a click on the end icon of the TextInputLayout.
                val imageview = (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
                imageview.performClick()
                // This makes drawables show their current state at once instead of animating.
                imageview.jumpDrawablesToCurrentState()
                return
            }

            20 -> {
                val holder = target as MenuCallbackHolder
                // Kind 20 rebuilds the options panel menu through the window callback.
                val callback = holder.windowCallback
                val menu1 = holder.getPanelMenu()
                val menubuilder1 = menu1 as? PanelMenu
                // Item updates are paused while the menu is rebuilt, and the finally resumes them
                // even if a callback throws.
                menubuilder1?.pauseItemUpdates()
                try {
                    menu1.clear()
                    // The || short-circuits, so onPreparePanel is not called when
                    // onCreatePanelMenu returns false; a false from either one leaves the menu
                    // empty.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu1) || !callback.onPreparePanel(
                            Window.FEATURE_OPTIONS_PANEL,
                            null,
                            menu1
                        )
                    ) {
                        menu1.clear()
                    }
                } finally {
                    if (menubuilder1 != null) {
                        menubuilder1.resumeItemUpdates()
                    }
                }
                return
            }

            21 -> {
                val currencyholder = target as CurrencyParams
                // Kind 21 clears the flag first, so a new settle request can be made again.
                currencyholder.flag = false
                val behavior = (currencyholder.target as BottomSheetBehavior<*>)
                // While settling continues, the next step is posted through settleToState.
                if ((null != behavior.viewDragHelper
                            && behavior.viewDragHelper!!.continueSettling(true))
                ) {
                    currencyholder.settleToState(currencyholder.state)
                    return
                }
                // State 2 is BottomSheetBehavior's settling state; once dragging has ended in that
                // state, the requested state is applied. In any other state nothing happens.
                if (behavior.state == 2) {
                    behavior.setStateInternal(currencyholder.state)
                    return
                }
            }

            22 -> {
                val stateimageview = target as StateDrawableView
                // Kind 22 clears pendingState before the drawable state is refreshed.
                stateimageview.pendingState = null
                stateimageview.drawableStateChanged()
                return
            }

            23 -> {
                val autoComplete = target as SearchView.SearchAutoComplete
                // Only a pending request shows the keyboard. The flag is cleared afterwards, so
                // running this again does not reopen it.
                if (autoComplete.mHasPendingShowSoftInputRequest) {
                    val ctx = autoComplete.context
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    val ims = (ctx.getSystemService("input_method")) as InputMethodManager
                    ims.showSoftInput(autoComplete, 0)
                    autoComplete.mHasPendingShowSoftInputRequest = false
                }
                return
            }

            // Kind 24 opens the toolbar's overflow menu.
            24 -> {
                (target as Toolbar).showOverflowMenu()
                return
            }

            // Kind 25 calls the holder's onReady callback.
            25 -> {
                (target as ReadyCallbackHolder).callback.onReady()
                return
            }

            26 -> {
                // Kind 26 casts the holder's value to ViewModelEvent and executes it.
                val viewmodelevent =
                    (target as ViewModelHolder).value as ViewModelEvent
                viewmodelevent.execute()
                return
            }

            27 -> {
                // Kind 27 shuts down the transport that was left closing.
                val subchannelholder =
                    (target as SubchannelHolder).subchannel as TransportSubchannel
                val channeltracer =
                    subchannelholder.closingTransport
                // Both fields are cleared before shutdown, so the subchannel no longer refers to
                // the transport or to this task.
                subchannelholder.closeTask = null
                subchannelholder.closingTransport = null
                channeltracer.shutdown(DocumentSnapshotHolder.unavailable.withDescription("InternalSubchannel closed transport due to address change"))
                return
            }

            28 -> {
                val serviceconfigstate =
                    (target as ServiceHolder).channel as ChannelController
                serviceconfigstate.handleUpdate()
                return
            }

            else -> {
                // This branch covers every kind not matched above and casts target to JobHolder.
                val jobholder = target as JobHolder
                val managedchannelimpl = jobholder.channel
                managedchannelimpl.syncContext.drain()
                // The sync context is drained first, and a connection is requested only once the
                // channel has started.
                if (managedchannelimpl.started) {
                    managedchannelimpl.delegate.requestConnection()
                }
                return
            }
        }
    }
}
