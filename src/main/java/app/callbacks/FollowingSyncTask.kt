package app.callbacks

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.delay

/**
 * Applies one following_list snapshot's changes to followingIds, then publishes the list size as
 * followingCount.
 */
class FollowingSyncTask(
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
                        .document(userId.toString())
                        .get()
                        .addOnSuccessListener(TaskSuccessListener(
                            UserIdAppender(
                                activity = activity,
                                userId = userId,
                                mode = 1
                            ),
                            6
                        ))
                }
                DocumentChange.Type.REMOVED -> {
                    val userId = dc.document.getString("id")
                    // Removal is immediate and only touches ids already present.
                    if (activity.viewModel.followingIds.value?.contains(userId) == true) {
                        activity.viewModel.followingIds.value?.remove(userId.toString())
                    }
                }
            }
        }

        // Publish the count after a short delay
        delay(800L)
        // The count reflects only lookups that finished within the 800 ms.
        activity.viewModel.followingCount.i(activity.viewModel.followingIds.value?.size)
    }
}
