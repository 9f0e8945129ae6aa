package w1

import android.view.View
import androidx.navigation.NavController
import java.lang.ref.WeakReference

/**
 * Steps used to walk a view hierarchy in search of a navigation controller: [NEXT_VIEW] gives a
 * view's parent (null at the root or when the parent is not a View), [NAV_CONTROLLER] the
 * controller set on that very view, if any.
 */
object ViewSequenceTransform {

    @JvmField
    val NEXT_VIEW: (View) -> View? = { view -> view.parent as? View }

    @JvmField
    val NAV_CONTROLLER: (View) -> NavController? = { view ->
        when (val tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> tag.get() as? NavController
            else -> tag as? NavController
        }
    }
}
