/*
 * Click handler that either closes the follow screen or opens the scheduler, with the choice fixed
 * by the mode it is built with.
 */
package social

import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.FollowActivity

class FollowClickAction(private val mode: Int, private val activity: FollowActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        when(mode){
            // Mode 0 closes the screen; every other value, negative ones included, takes the
            // branch below.
            0 -> {
                activity.finish()
            }
            else -> {
                val intent = Intent(activity, SchedulerActivity::class.java)
                intent.putExtra("type", "todo")
                activity.startActivity(intent)
            }
        }

    }
}
