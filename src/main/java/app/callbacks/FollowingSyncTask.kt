/*
 * Keeps followingIds in step with one snapshot of following-list changes. Added or modified ids
 * are confirmed by fetching their User document, and removed ids are dropped without a lookup.
 * Once every fetch has finished, sync waits 800 ms and passes followingIds' size to
 * followingCount.
 */
package app.callbacks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FollowingSyncTask(
    private val snapshot: QuerySnapshot?,
    private val activity: UsersScheduleDetailInfoActivity
) {
    suspend fun sync() {
        val lookups = mutableListOf<Task<*>>()
        snapshot?.documentChanges?.forEach { dc ->
            when (dc.type) {
                // Mode 1 makes UserIdAppender write to the following list. The fetch task is kept
                // in lookups so the wait below includes it.
                DocumentChange.Type.ADDED, DocumentChange.Type.MODIFIED -> {
                    val userId = dc.document.getString("id")
                    lookups += activity.fireStore.collection("User")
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
                    if (activity.viewModel.followingIds.value?.contains(userId) == true) {
                        activity.viewModel.followingIds.value?.remove(userId.toString())
                    }
                }
            }
        }

        // Resumes whether the lookups succeed or fail. An empty list resumes straight away, as
        // when the snapshot is null or holds only removals.
        suspendCancellableCoroutine<Unit> { cont ->
            Tasks.whenAllComplete(lookups).addOnCompleteListener { cont.resume(Unit) }
        }
        // Publish the count after a short delay
        delay(800L)
        // The count reflects every lookup started for this snapshot.
        activity.viewModel.followingCount.i(activity.viewModel.followingIds.value?.size)
    }
}
