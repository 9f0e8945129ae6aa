/*
 * Saves the daily time for the current user. On success, it opens SchedulerActivity with type
 * "sign" and closes the current flow.
 */
package dailyTime.actions

import android.content.Intent
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity

suspend fun setDailyTimeScheduler(
    activity: SetDailyTimeActivity,
    startHour: Int,
    startMinute: Int,
    endHour: Int,
    endMinute: Int
) {
    val uid = activity.firebaseAuth.currentUser?.uid.toString()
    if (FireStore.setDailyTime(uid, startHour, startMinute, endHour, endMinute)) {
        activity.startActivity(Intent(activity, SchedulerActivity::class.java).apply {
            putExtra("type", "sign")
        })
        // Runs after startActivity. It closes this activity and those below it with the same
        // affinity, so back does not return to setup.
        activity.finishAffinity()
    }
}
