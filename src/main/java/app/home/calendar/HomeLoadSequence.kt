/*
 * Runs the home screen's first load as a fixed sequence: each launched step is joined before the
 * next one starts, and the progress bar is hidden only after everything else is done.
 */
package app.home.calendar

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Loads the signed-in user's data, then refreshes the item lists, the calendar and the header. */
internal suspend fun loadHome(fragment: HomeFragment) {
    val viewModel = fragment.viewModel
    // Throws if no user is signed in.
    val uid = fragment.auth.currentUser!!.uid
    viewModel.viewModelScope.launch { viewModel.loadUserInfo(uid) }.join()
    fragment.setupWeekCalendar()
    fragment.showLoading()
    // Runs the selected-date refresh inline and waits for it to finish.
    fragment.lifecycleScope.launch { SelectedDateRefresher(fragment, null).invokeSuspend(Unit) }.join()
    fragment.loadActionPlans("", null).join()
    HomeFragment.refreshCalendar(fragment)
    // Waits 300 ms before computing spare time.
    delay(300L)
    fragment.updateSpareTime()
    fragment.binding.progressBar.visibility = View.GONE
}
