package app.home.calendar

import androidx.lifecycle.t0_2
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import yg.l0_2

/** Loads the signed-in user's data, then refreshes the item lists, the calendar and the header. */
internal suspend fun loadHome(fragment: HomeFragment) {
    val viewModel = fragment.viewModel
    // Requires a signed-in user, otherwise this throws.
    val uid = fragment.auth.currentUser!!.uid
    // User info is fully loaded before the load is prepared.
    l0_2.x(t0_2.i(viewModel), null, null, UserInfoLoader(viewModel, uid, null), 3).join()
    fragment.prepareLoad()
    fragment.showLoading()
    l0_2.x(t0_2.g(fragment), null, null, SelectedDateRefresher(fragment, null), 3).join()
    fragment.reloadItems("", null).join()
    HomeFragment.refreshCalendar(fragment)
    // Pauses 300 ms before the header update.
    l0_2.k(300L)
    fragment.updateHeader()
}
