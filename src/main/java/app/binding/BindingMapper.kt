package app.binding

import android.view.View
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A binding whose rebind is posted: [rebindPending] is set while a rebind is queued; a detached
 * [root] waits for [attachStateListener] to rebind it once attached.
 */
abstract class BindingMapper(val root: View) {
    @JvmField
    var rebindPending = false

    init {
        synchronized(bindings) { bindings[root] = WeakReference(this) }
    }

    abstract fun rebind()

    companion object {
        /** The queue the bindings' weak listeners are enqueued on once their values are gone. */
        @JvmField
        val referenceQueue = ReferenceQueue<Any>()

        @JvmField
        val attachStateListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                synchronized(bindings) { bindings[v]?.get() }?.rebind()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }

        /** The binding of each root view. */
        private val bindings = WeakHashMap<View, WeakReference<BindingMapper>>()
    }
}
