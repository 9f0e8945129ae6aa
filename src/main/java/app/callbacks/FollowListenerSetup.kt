/*
 * Subscribes to the viewed user's followers_list and following_list subcollections under User,
 * each with a FollowListSnapshotListener (mode 0 for followers, 1 for following). Both
 * registrations are kept so they can be removed together when the activity is destroyed.
 */
package app.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity

class FollowListenerSetup(
    private val activity: UsersScheduleDetailInfoActivity
) {
    suspend fun setup() {
        val followersRef = activity.fireStore.collection("User")
        val userId = activity.viewModel.userInfo.value?.id
        val followersRegistration = MiscHelpers.subCollection(userId, followersRef, "followers_list")
            .addSnapshotListener(FollowListSnapshotListener(
                activity, 0
            ))

        val followingRef = activity.fireStore.collection("User")
        val followingRegistration = MiscHelpers.subCollection(activity.viewModel.userInfo.value?.id,
            followingRef, "following_list")
            .addSnapshotListener(FollowListSnapshotListener(
                activity, 1
            ))
        // Removing the listeners in onDestroy stops snapshot updates after the screen is gone;
        // each setup call adds another pair and another observer.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                followersRegistration.remove()
                followingRegistration.remove()
            }
        })
    }
}
