package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserDetailLoader(
    private val activity: UsersScheduleDetailInfoActivity
) {
    /**
     * Loads run in sequence: goal list, then schedule and its remaining time, then user data, then calendar setup.
     */
    suspend fun load() {
        activity.lifecycleScope.launch {
            GoalLoadCoroutine(activity)(this)
        }.join()

        delay(300L)
        // Schedule, the day's remaining time, user data and calendar setup, in that order.
        UsersScheduleRemainingTimeCoroutine(activity).run()
    }
}
