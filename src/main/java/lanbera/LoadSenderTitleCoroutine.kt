/*
 * Looks up a notification sender's name, stores it in the view model's sender-name map, and writes
 * a localized title onto the entry based on its type.
 */
package lanbera

import androidx.lifecycle.viewModelScope
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import kotlinx.coroutines.async

class LoadSenderTitleCoroutine(
    private val activity: LanbeRaActivity,
    private val data: LanbeRaData,
    private val list: List<LanbeRaData>,
    private val lastIndex: Int
) {
    suspend fun invoke() {

        val viewModel = activity.viewModel
        val firestore = activity.firestore
        val from = data.from
        // Calling async and then await right away runs the lookup in viewModelScope, but this
        // method still suspends until the name arrives.
        val name = viewModel.viewModelScope.async {
            FetchSenderNameCoroutine(firestore, from).invoke()
        }.await()
        // If the lookup returns null, toString stores the text "null" in the map.
        activity.viewModel.senderNames.value?.set(data.from, name.toString())
        // Any type other than STING or FOLLOW keeps its current title.
        when (data.type) {
            "STING" -> {
                data.title = activity.getString(R.string.sent_one_title, name)
            }
            "FOLLOW" -> {
                data.title = activity.getString(R.string.follow_your_save, name)
            }
        }
        // Once the last entry has its title, the whole list is shown
        if (list.lastIndex == lastIndex) {
            activity.showNotifications(activity.viewModel.notifications.value)
        }
    }
}
