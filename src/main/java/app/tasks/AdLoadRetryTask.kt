package app.tasks

import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

/**
 * Follow-up work posted to the main thread once a load has finished; [kind] picks it. Kind 25
 * (after the home screen's action plans have been reloaded) redraws the week calendar's day cells
 * and recomputes the spare time, the latter only once the user info is there (updateSpareTime
 * needs it).
 */
class AdLoadRetryTask(private val owner: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            25 -> {
                val fragment = owner as HomeFragment
                HomeFragment.refreshCalendar(fragment)
                if (fragment.viewModel.userInfo.d() as UserInfo? != null) {
                    fragment.updateSpareTime()
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
