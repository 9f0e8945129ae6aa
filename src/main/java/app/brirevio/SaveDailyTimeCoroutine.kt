/*
 * Saves a daily time and break time for the signed-in user through FireStore.setDailyTime from a
 * coroutine, and only when that call returns true opens SchedulerActivity with type "sign" and
 * closes the activities beneath it with finishAffinity.
 */
package app.brirevio

import android.content.Intent
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.setDailyTime.BrireVioActivity

class SaveDailyTimeCoroutine(private val activity: BrireVioActivity, private val hour: Int, private val minute: Int, private val breakHour: Int, private val breakMinute: Int) {

    suspend fun execute(){
        activity.apply {
            val uid = auth.currentUser?.uid.toString()

            // On a false result nothing happens and the screen stays open.
            if(FireStore.setDailyTime(uid, hour, minute, breakHour, breakMinute)){
                val intent = Intent(activity, SchedulerActivity::class.java).apply {
                    putExtra("type", "sign")
                }
                startActivity(intent)
                finishAffinity()
            }
        }
    }
}
