package p0

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.R
import java.lang.ref.WeakReference

/**
 * The app's view key-event helpers used by app.viewutil.ViewUtils below API 28: [weakViews] is the
 * registry of views that have unhandled-key listeners, and [dispatchUnhandledKeyEvent] offers a
 * key event that nothing else consumed to the unhandled-key listeners of the tree of [view].
 */
object ViewCompat {

    @JvmField
    val weakViews: ArrayList<WeakReference<View>> = ArrayList()

    /**
     * True when a listener consumed the event. From API 28 the platform delivers unhandled keys
     * itself, so nothing is done here. A view that consumes a key press captures that key: the
     * capture is kept in the root's UnhandledKeyEventTag until the key is released.
     */
    @JvmStatic
    fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT >= 28) return false
        val captures = (view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventTag?)?.capturedKeys
        val index = captures?.indexOfKey(event.keyCode) ?: -1
        if (index >= 0) {
            val captured = captures!!.valueAt(index).get()
            if (event.action == KeyEvent.ACTION_UP) captures.removeAt(index)
            if (captured != null) offerToListeners(captured, event)
            return true
        }
        val consumer = dispatchInOrder(view, event) ?: return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            var tag = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventTag?
            if (tag == null) {
                tag = UnhandledKeyEventTag()
                view.setTag(R.id.tag_unhandled_key_event_manager, tag)
            }
            val capturedKeys = tag.capturedKeys ?: android.util.SparseArray<WeakReference<View>>().also { tag.capturedKeys = it }
            capturedKeys.put(event.keyCode, WeakReference(consumer))
        }
        return true
    }

    // Children are offered the event before their parent, the last-drawn child first. Returns the
    // view whose listener consumed it.
    private fun dispatchInOrder(view: View, event: KeyEvent): View? {
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                dispatchInOrder(view.getChildAt(i), event)?.let { return it }
            }
        }
        return if (offerToListeners(view, event)) view else null
    }

    // Within a view the most recently added listener goes first. True when one consumed the event.
    @JvmStatic
    fun offerToListeners(view: View, event: KeyEvent): Boolean {
        val listeners = view.getTag(R.id.tag_unhandled_key_listeners) as? ArrayList<*> ?: return false
        for (i in listeners.size - 1 downTo 0) {
            val listener = listeners[i] as androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat
            if (listener.onUnhandledKeyEvent(view, event)) return true
        }
        return false
    }
}
