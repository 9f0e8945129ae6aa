package app.helpers

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * An action bar drawn by [toolbar]; its menu events go to the window callback [windowCallback].
 */
class ToolbarMenuHost(@JvmField val toolbar: Toolbar, @JvmField val windowCallback: Window.Callback)
