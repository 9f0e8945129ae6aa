/*
 * Handles the two buttons of the reminder bottom sheet. Kind 0 turns reminders off: it clears the
 * "enabled" and "set_daily_care_reminder" flags, sets every notification channel to no importance,
 * and lets the fragment dismiss the announcement image along with the sheet. Any other kind turns
 * reminders on. On API 33 and above it only asks for notification permission through the
 * fragment's launcher. Below that it creates the "Sting" channel if it is absent, sets both flags,
 * schedules both reminders and shows the announcement image. In both cases it then dismisses the
 * sheet.
 */
package selvelin

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import kotlinx.coroutines.launch
import ui.widget.BottomSheetHolder
import android.content.Context

class ReminderClickListener(
    private val fragment: SelveLinFragment,
    private val notificationManager: NotificationManager,
    private val dialog: BottomSheetHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = fragment.mContext
                val editor = context.getSharedPreferences("reminder", Context.MODE_PRIVATE).edit()
                editor.putBoolean("enabled", false)
                editor.apply()
                context.getSharedPreferences("daily_care", Context.MODE_PRIVATE).edit()
                    .putBoolean("set_daily_care_reminder", false).apply()
                // Silence every existing notification channel
                for (channel in notificationManager.notificationChannels) {
                    // Each channel is fetched again by id, changed and registered again.
                    // Registering an existing id updates that channel instead of adding a new one.
                    val channel = notificationManager.getNotificationChannel(channel.id)
                    channel.importance = NotificationManager.IMPORTANCE_NONE
                    notificationManager.createNotificationChannel(channel)
                }
                fragment.lifecycleScope.launch { fragment.dismissAnnouncementImage(dialog) }
            }
            else -> {
                // On API 33 and above this branch leaves the flags, channel and schedules
                // untouched and makes only the permission request.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.launcherThree.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // The channel is created only when it is missing, so repeated taps register it
                    // once.
                    if (notificationManager.getNotificationChannel("Sting") == null) {
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                "Sting",
                                "Social",
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                    val context = fragment.mContext
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("reminder", Context.MODE_PRIVATE)
                    val context2 = fragment.mContext
                    val sharedPreferences2: SharedPreferences = context2.getSharedPreferences("daily_care", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("enabled", true)
                    val editor2 = sharedPreferences2.edit()
                    editor2.putBoolean("set_daily_care_reminder", true)
                    // Both flags are applied before scheduling starts.
                    editor.apply()
                    editor2.apply()
                    fragment.scheduleReminders()
                    fragment.scheduleSelveLinReminder()
                    fragment.lifecycleScope.launch { fragment.announcementImage() }
                }
                dialog.dismiss()
            }
        }
    }
}
