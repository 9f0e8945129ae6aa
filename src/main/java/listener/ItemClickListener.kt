package listener

import app.milestone.ui2.FeedAdapter
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity

/**
 * Runs once a list submitted to [adapter] is committed. Mode 3 (the follow list) reports the user
 * just added at the end of FollowActivity's list, or at 0 when the list is null.
 */
class ItemClickListener(
    private val mode: Int,
    private val adapter: FeedAdapter,
    private val activity: FollowActivity
) : Runnable {
    override fun run() {
        when (mode) {
            3 -> adapter.notifyItemInserted(activity.viewModel.items.value?.lastIndex ?: 0)
        }
    }
}
