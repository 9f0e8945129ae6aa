package app.callbacks

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.delay

/**
 * Applies one followers_list snapshot's changes to followersIds, then publishes the list size as
 * followersCount.
 */
class FollowersSyncTask(
    private val snapshot: QuerySnapshot?,
    private val activity: UsersScheduleDetailInfoActivity
) {
    suspend fun sync() {
        // A null snapshot applies no changes, but the count is still published.
        snapshot?.documentChanges?.forEach { dc ->
            when (dc.type) {
                // Ids are only added after their User document is fetched, so the add happens
                // later.
                DocumentChange.Type.ADDED, DocumentChange.Type.MODIFIED -> {
                    val userId = dc.document.getString("id")
                    activity.fireStore.collection("User")
                        .document(userId.toString()).get()
                        .addOnSuccessListener(TaskSuccessListener(
                            UserIdAppender(
                                activity = activity,
                                userId = userId,
                                mode = 0
                            ),
                            5
                        ))
                }
                DocumentChange.Type.REMOVED -> {
                    val userId = dc.document.getString("id")
                    // Removal is immediate and only touches ids already present.
                    if (activity.viewModel.followersIds.value?.contains(userId) == true) {
                        activity.viewModel.followersIds.value?.remove(userId.toString())
                    }
                }
            }
        }

        // Publish the count after a short delay
        delay(800L)
        // The count reflects only lookups that finished within the 800 ms.
        activity.viewModel.followersCount.i(activity.viewModel.followersIds.value?.size)
    }
}
