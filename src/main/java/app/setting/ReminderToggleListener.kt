/*
 * Turns reminders on or off from the settings screen. Kind 0 records enabled = true in the
 * "reminder" preferences and schedules three reminders through the fragment. Any other kind
 * records false and cancels three alarms aimed at ReminderReceiver, using the same request codes.
 */
package app.setting

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.ui.setting.SettingFragment

class ReminderToggleListener(
    val fragment: SettingFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val reminderPrefs = fragment.mContext.getSharedPreferences("reminder", Context.MODE_PRIVATE)
                // apply writes asynchronously, so the flag may reach disk after the scheduling
                // below has started.
                with(reminderPrefs.edit()) {
                    putBoolean("enabled", true)
                    apply()
                }

                val timePrefs =
                    checkNotNull(
                        fragment.mContext.getSharedPreferences(
                            "reminder_time_info",
                            Context.MODE_PRIVATE,
                        ),
                    )

                // The three calls share the time preferences and the tag, and differ only in their
                // first argument and request code. Each request code must match one passed to
                // cancelAlarm in the else branch, or turning reminders off will not reach that
                // alarm.
                fragment.scheduleReminder(9, fragment.notificationRequestCode, timePrefs, "reminder")
                fragment.scheduleReminder(2, fragment.locationRequestCode, timePrefs, "reminder")
                fragment.scheduleReminder(6, fragment.alarmRequestCode, timePrefs, "reminder")
            }

            else -> {
                val reminderPrefs = fragment.mContext.getSharedPreferences("reminder", Context.MODE_PRIVATE)
                with(reminderPrefs.edit()) {
                    putBoolean("enabled", false)
                    apply()
                }

                val context = fragment.mContext
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alertIntent = Intent(context, ReminderReceiver::class.java)

                fragment.cancelAlarm(fragment.notificationRequestCode, alertIntent, alarmManager)
                fragment.cancelAlarm(fragment.locationRequestCode, alertIntent, alarmManager)
                fragment.cancelAlarm(fragment.alarmRequestCode, alertIntent, alarmManager)
            }
        }
    }
}
