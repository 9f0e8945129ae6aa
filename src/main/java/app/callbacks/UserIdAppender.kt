/*
 * Adds a user id to one of the view model's id lists once the fetched User document is confirmed
 * to exist. It serves as the success callback of the follower and following lookups.
 */
package app.callbacks

import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity

class UserIdAppender(
   private val activity: UsersScheduleDetailInfoActivity,
    private val userId: String?,
    private val mode: Int
) : Function1<DocumentSnapshot, Unit> {
    override fun invoke(p1: DocumentSnapshot) {
        if (!p1.exists()) return

        // Mode 0 fills the followers list, any other mode the following list
        when (mode) {
            0 -> {
                // The contains check keeps duplicates out when a MODIFIED change fetches an id
                // that was already added.
                if (activity.viewModel.followersIds.value?.contains(userId) != true) {
                    activity.viewModel.followersIds.value?.add(userId.toString())
                }
            }
            else -> {
                if (activity.viewModel.followingIds.value?.contains(userId) != true) {
                    activity.viewModel.followingIds.value?.add(userId.toString())
                }
            }
        }
    }
}
