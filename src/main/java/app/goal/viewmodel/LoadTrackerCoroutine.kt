/*
 * Starts a tracker data fetch for the signed-in user only when an active network exists, and
 * suspends the caller until that fetch completes.
 */
package app.goal.viewmodel

import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import kotlinx.coroutines.launch

suspend fun loadTracker(activity: TrackerActivity) {
    val networkManager = activity.binding.root.context.getSystemService(
        ConnectivityManager::class.java
    )
    val network = networkManager!!.activeNetwork
    if (network != null) {
        val viewModel = activity.viewModel
        // With no signed-in user, toString on the null uid gives the text "null".
        val uid = activity.auth.currentUser?.uid.toString()
        viewModel.viewModelScope.launch(block = FetchTrackerDataCoroutine(uid, viewModel, null)).join()
    }
}
