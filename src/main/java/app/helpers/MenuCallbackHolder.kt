package app.helpers

import android.view.Menu
import android.view.Window

/**
 * An action bar drawn by a toolbar, as its menu code reaches it: the window callback that answers
 * for the menu, and the panel menu it fills.
 */
interface MenuCallbackHolder {
    val windowCallback: Window.Callback

    fun getPanelMenu(): Menu
}
