/*
 * Fetches the user that each query document points to, one after another, adds each new one to the
 * activity's view model list, and resubmits that list to the adapter after every fetch.
 */
package social

import app.milestone.ui2.FeedAdapter
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity
import kotlinx.coroutines.tasks.await
import listener.ItemClickListener

suspend fun loadFollowUsers(
    results: QuerySnapshot,
    activity: FollowActivity,
    adapter: FeedAdapter
) {

    if (!results.isEmpty) {
        for (document in results.documents) {
            val ref = document.getDocumentReference("reference")

            // A missing reference leaves data null, so nothing is added, but the list is still set
            // again and resubmitted.
            val userDocument = ref?.get()?.await()
            val data = userDocument?.toObject(UserInfo::class.java)
            with(activity.viewModel) {
                if (data != null && items.value?.contains(data as Any?) == false) items.value?.add(data)
                items.value = items.value
            }
            adapter.submitList(
                activity.viewModel.items.value,
                ItemClickListener(
                    3, adapter, activity
                )
            )
        }
    }
}
