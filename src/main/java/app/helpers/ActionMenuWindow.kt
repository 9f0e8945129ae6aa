package app.helpers

import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder

/**
 * The action-menu side of an activity's [window]: when the action menu closes, [closeActionMenu]
 * tells the window's callback that the action-bar panel
 * ([AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR]) closed, once per close.
 */
class ActionMenuWindow(@JvmField val window: Window) {

    private var closingActionMenu = false

    fun closeActionMenu(menu: MenuBuilder) {
        if (closingActionMenu) {
            return
        }
        closingActionMenu = true
        window.callback?.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        closingActionMenu = false
    }
}
