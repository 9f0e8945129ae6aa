package app.helpers

import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder

/**
 * The action-menu side of an activity's window [n]: when the action menu closes, [x] tells the
 * window's callback that the action-bar panel
 * ([AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR]) closed, once per close.
 */
class y_2(@JvmField val n: Window) {

    private var closingActionMenu = false

    fun x(menu: MenuBuilder) {
        if (closingActionMenu) {
            return
        }
        closingActionMenu = true
        n.callback?.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        closingActionMenu = false
    }
}
