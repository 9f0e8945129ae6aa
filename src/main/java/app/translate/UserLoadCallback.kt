package app.translate

import app.milestone.ui2.FeedAdapter
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity

/**
 * Receives the User document of the follower or followed user at [index] of FollowActivity's
 * follow list. The documents arrive in any order; each user is put among those already loaded in
 * the order of the follow list, and the list is shown with the signed-in user's profile.
 */
class UserLoadCallback(
    private val index: Int,
    private val activity: FollowActivity
) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        // A user whose document no longer exists is left out.
        val user = document.toObject(UserInfo::class.java) ?: return
        val order = activity.viewModel.followList.value ?: return
        val items = activity.viewModel.items.value ?: return
        if (items.contains(user)) return
        val later = items.indexOfFirst { order.indexOf((it as UserInfo).id) > index }
        items.add(if (later < 0) items.size else later, user)
        activity.viewModel.items.value = items

        val recycler = activity.binding.recyclerView
        val adapter = recycler.adapter as? FeedAdapter
            ?: FeedAdapter(activity.viewModel.authUserInfo.value!!).also { recycler.adapter = it }
        adapter.submitList(items.toList())
    }
}
