/*
 * Suspending form of the same save: it writes the time range for the current user and finishes the
 * activity only when FireStore.setDailyTime returns true.
 */
package dailyTime.actions

import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity

suspend fun setDailyTimeSave(
    activity: SetDailyTimeActivity,
    startHour: Int,
    startMinute: Int,
    endHour: Int,
    endMinute: Int
) {
    val uid = activity.firebaseAuth.currentUser?.uid.toString()
    if (FireStore.setDailyTime(uid, startHour, startMinute, endHour, endMinute)) {
        activity.finish()
    }
}
