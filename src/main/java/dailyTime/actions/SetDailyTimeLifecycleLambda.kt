/*
 * Wraps the daily-time save in a function object. Each invoke launches a coroutine in the
 * activity's lifecycle scope and writes the start and end hour and minute for the current user.
 * The activity closes only on success.
 */
package dailyTime.actions

import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import kotlinx.coroutines.launch

class SetDailyTimeLifecycleLambda(
    private val activity: SetDailyTimeActivity,
    private val startHour: Int,
    private val startMinute: Int,
    private val endHour: Int,
    private val endMinute: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.lifecycleScope.launch {
            val uid = activity.firebaseAuth.currentUser?.uid.toString()
            // On a false result the activity stays open and nothing is shown.
            if (FireStore.setDailyTime(uid, startHour, startMinute, endHour, endMinute)) {
                activity.finish()
            }
        }
    }
}
