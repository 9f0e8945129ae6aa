package o5

import android.view.View
import java.lang.ref.WeakReference

/**
 * A view that matched a path of view-matching segments, with its location key (the dotted chain of
 * visible-child indices that led to it, e.g. "r.0.2"). The view is held weakly, so a match kept
 * for later does not keep a closed screen alive.
 */
class e_2(view: View, @JvmField val b: String) {
    private val viewRef = WeakReference(view)

    /** The matched view, or null once it has been collected. */
    val a: View?
        get() = viewRef.get()
}
