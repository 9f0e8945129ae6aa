package app.milestone.ui2

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserInfoItemBinding
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity

/**
 * Row holder for one user (FeedAdapter viewType 5), kept next to its adapter.
 */
class TimeDataViewHolder(
    val adapter: FeedAdapter,
    val binding: UserInfoItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Opens the user's schedule. The adapter built for user rows holds the signed-in user's info as
     * its listener; it goes along as "authUserInfo", the tapped user as "userInfo".
     */
    fun onUserClick(adapter: FeedAdapter, user: UserInfo) {
        val context = binding.root.context
        val intent = Intent(context, UsersScheduleDetailInfoActivity::class.java).apply {
            putExtra("authUserInfo", adapter.listener as UserInfo)
            putExtra("userInfo", user)
        }
        context.startActivity(intent)
    }
}
