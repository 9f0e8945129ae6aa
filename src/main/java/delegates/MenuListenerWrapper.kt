package delegates

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.helpers.MenuCallbackHolder

/**
 * The toolbar's item click listener of an action bar drawn by a toolbar: a click goes to the
 * window callback of [owner] as a selection in the panel with feature id 0.
 */
class MenuListenerWrapper(@JvmField val owner: Any?) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        (owner as MenuCallbackHolder).windowCallback.onMenuItemSelected(0, item)
}
