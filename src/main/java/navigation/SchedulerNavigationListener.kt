package navigation

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView

/**
 * Selection listener of the scheduler's navigation menu: every selected item is handed to
 * [activity], which shows the screen for the item's id.
 */
class SchedulerNavigationListener(@JvmField val activity: Host) :
    NavigationView.OnNavigationItemSelectedListener {

    /** The screen that switches its content to the destination with a menu item's id. */
    fun interface Host {
        fun navigateTo(itemId: Int)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.navigateTo(item.itemId)
        return true
    }
}
