/*
 * Bundles one of several deferred actions into a Runnable. Each constructor stores an integer
 * mode, an index and two untyped operands, and run() dispatches on the mode. The operands are cast
 * to the types a branch expects only inside run(), so the mode and operand types chosen at
 * construction must match, or run() throws ClassCastException. The branches cover ad placement,
 * activity-result delivery, Firestore list updates, dispatch listeners, scroll callbacks and, as
 * the default, a calendar scroll adjustment.
 */
package com.applovin.mediation.nativeAds.adPlacer

import activity.ComponentResultRegistry
import android.content.Intent
import android.content.IntentSender
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import browser.TabScrollCallback
import com.google.firebase.firestore.QuerySnapshot
import com.inmobi.media.ib
import com.inmobi.media.m1_2
import contract.ImmediateResult
import dispatch.Dispatcher
import app.milestone.ui.SocialUsersFragment
import java.io.Serializable
import layout.CalendarScroller
import layout.LayoutRunnable
import result.ResultCallback
import result.ResultRegistry

class a_2 : Runnable {
    /**
     * Selects the branch in run(). Values 0 through 6 have their own branches, and any other value
     * takes the calendar scroll branch.
     */
    @JvmField
    val mode: Int
    @JvmField
    val index: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?

    constructor(index: Int, target: QuerySnapshot, extra: SocialUsersFragment) {
        // Mode 3 is fixed here, pairing a QuerySnapshot with the fragment whose list it updates.
        this.mode = 3
        this.index = index
        this.target = target
        this.extra = extra
    }

    constructor(index: Int, target: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.index = index
        this.extra = extra
    }

    /**
     * Mode 5 is fixed here and routes to m1_2.a with these operands.
     */
    constructor(target: m1_2, extra: ib, index: Int) {
        this.mode = 5
        this.target = target
        this.extra = extra
        this.index = index
    }

    override fun run() {
        when (mode) {
            0 -> MaxAdPlacer.b(target as MaxAdPlacer, index, extra as MutableCollection<Int>)
            1 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                val value = (extra as ImmediateResult<*>).value
                // The request code is mapped back to its key. An unknown code drops the value
                // without any effect.
                val key: String? = registry.requestCodeKeys[index]
                if (key != null) {
                    val entry = registry.callbacks[key]
                    // When no callback is registered for the key, the value is kept in
                    // parsedResults instead of being delivered.
                    if (entry?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedResults[key] = value
                    } else {
                        val callback = entry.callback as ResultCallback<Any?>
                        // Delivery happens only while the key is still in launchedKeys. remove()
                        // both checks and clears the key, so a repeated result for the same key is
                        // not delivered again.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(value)
                        }
                    }
                }
            }
            2 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                extra as IntentSender.SendIntentException
                // The send failure is reported as a result with code 0 that carries the exception
                // in an intent extra, so it travels the normal result path for that request code.
                registry.dispatchResult(
                    index, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", extra)
                )
            }
            3 -> {
                val list : kotlin.collections.List<*> = (target as com.google.firebase.firestore.QuerySnapshot).documents
                // Loading is cleared only for the snapshot's last document; for example, index 4
                // of 5 documents.
                if (index == list.lastIndex) {
                    extra as SocialUsersFragment
                    extra.isLoading = false
                }
                val adapter = (extra as SocialUsersFragment).adapter
                if(adapter!=null){
                    val viewModel=extra.viewModel
                    // The inserted position is the last index of the view model's user list, or 0
                    // when that list is null.
                    adapter.notifyItemInserted((viewModel.users.value as List<*>?)?.lastIndex?:0)
                }
            }
            4 -> {
                (target as Dispatcher).listener.onDispatch(index, extra as Serializable)
            }
            5 -> {
                m1_2.a(target as m1_2, extra as ib, index)
            }
            6 -> (target as TabScrollCallback).onGreatestScrollPercentageIncreased(index, extra as Bundle)
            else -> {
                val layoutManager: CalendarScroller = target as CalendarScroller
                // The index is an adapter position. When no holder is bound at that position,
                // nothing happens.
                val firstFullyVisibleView = layoutManager.E.findViewHolderForAdapterPosition(index)
                if(firstFullyVisibleView!=null){
                    // The scroll amount is the tagged child's offset inside the item view plus the
                    // top or start padding, depending on orientation. When no tagged view is
                    // found, the amount is 0.
                    val scrollAmount = firstFullyVisibleView.itemView.findViewWithTag<android.view.View?>(layoutManager.o1(extra))
                        ?.let { view ->
                            val rect = Rect()
                            view.getDrawingRect(rect)

                            (firstFullyVisibleView.itemView as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
                            val padding = layoutManager.p1()
                            if (layoutManager.p == RecyclerView.VERTICAL)
                                rect.top + padding.top
                            else rect.left + padding.start
                        } ?: 0
                    // The amount is passed negated with the index to i1. A LayoutRunnable with
                    // mode 2 is then posted to E, so it runs later on that view's message queue.
                    layoutManager.i1(index, -scrollAmount)
                    layoutManager.E.post(
                        LayoutRunnable(
                            layoutManager,
                            2
                        )
                    )
                }
            }
        }
    }
}
