package app.helpers

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * An action bar drawn by toolbar [a]; its menu events go to the window callback [b].
 */
class g0_2(@JvmField val a: Toolbar, @JvmField val b: Window.Callback)
