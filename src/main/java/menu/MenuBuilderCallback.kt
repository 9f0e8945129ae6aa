package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/**
 * A menu's callback, as the menu itself calls it. Implementers answer either under the menu's own
 * names ([onMenuItemSelected], [onMenuModeChange]) or under [onNavigationItemSelected] and
 * [onMenuModeChanged], to which the menu's calls are passed on.
 */
interface MenuBuilderCallback : MenuBuilder.Callback {

    /** Answers whether the selection was handled; unhandled by default. */
    fun onNavigationItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false

    fun onMenuModeChanged(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
        onNavigationItemSelected(menu, item)

    override fun onMenuModeChange(menu: MenuBuilder) {
        onMenuModeChanged(menu)
    }
}
