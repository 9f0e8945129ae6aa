package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.milestone.ui2.FeedAdapter
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity
import kotlinx.coroutines.launch
import social.loadFollowUsers

/**
 * Receives the recently active users (the ActiveUsers query of FollowActivity) and loads the User
 * document each one references into [adapter], on the activity's lifecycle scope.
 */
class UserListCallback(
    private val activity: FollowActivity,
    private val adapter: FeedAdapter
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot) {
        activity.lifecycleScope.launch { loadFollowUsers(result, activity, adapter) }
    }
}
