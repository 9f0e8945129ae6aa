package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.launch

/**
 * Snapshot listener on the viewed user's follow lists: mode 0 for followers_list, which
 * FollowersSyncTask applies, any other mode for following_list, which FollowingSyncTask applies.
 * Each snapshot is synced in its own coroutine of the activity's lifecycle scope; an error
 * snapshot (null) still publishes the count.
 */
class FollowListSnapshotListener(
    private val activity: UsersScheduleDetailInfoActivity,
    private val mode: Int,
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        activity.lifecycleScope.launch {
            if (mode == 0) {
                FollowersSyncTask(value, activity).sync()
            } else {
                FollowingSyncTask(value, activity).sync()
            }
        }
    }
}
