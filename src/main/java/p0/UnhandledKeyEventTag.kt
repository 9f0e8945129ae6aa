package p0

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The per-view state of unhandled-key dispatch below API 28, kept as a view tag: the views with
 * listeners seen in the tree, the views that captured a key (by key code) until it is released,
 * and the last event looked at, so that a repeated delivery of the same event is skipped.
 */
class UnhandledKeyEventTag {

    var listenerViews: WeakHashMap<View, Boolean>? = null

    var capturedKeys: SparseArray<WeakReference<View>>? = null

    var lastEvent: WeakReference<KeyEvent>? = null

    companion object {
        /** Views that registered unhandled-key listeners, in the order they registered. */
        @JvmField
        val viewsWithListeners: ArrayList<WeakReference<View>> = ArrayList()
    }
}
