package app.menu

import android.view.Menu

/** A panel's menu that can hold back its item-change updates while it is being rebuilt. */
interface PanelMenu : Menu {
    fun pauseItemUpdates()

    fun resumeItemUpdates()
}
