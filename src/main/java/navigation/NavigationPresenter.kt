package navigation

import android.view.View
import android.view.ViewGroup

/**
 * The presenter of a navigation drawer's menu: its header and menu views and the top inset it
 * pads the menu by while the header is empty.
 */
interface NavigationPresenter {
    var topInset: Int

    /** Whether the top inset is applied at all. */
    val applyTopInset: Boolean

    val headerLayout: ViewGroup

    val menuView: View
}
