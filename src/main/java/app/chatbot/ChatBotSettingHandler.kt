/*
 * Applies a value confirmed in a bottom sheet on the chatbot settings screen, choosing the path by
 * mode. Mode 0 shows the value as the birth date, stores it in the view model's setting and writes
 * that setting to the current user's Firestore document. Any other mode reads the value as a time:
 * it cancels the pending reminder broadcast under request code 500, saves the new repeat time and
 * schedules the next reminder at that time. Both paths dismiss the dialog last.
 */
package app.chatbot

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.icu.util.Calendar
import android.app.AlarmManager
import android.view.View
import androidx.core.content.ContextCompat
import alarm.AppUtils
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.ui.scheduler.ui.chatBot.ChatBotSettingActivity
import ui.widget.BottomSheetHolder
import kotlin.jvm.internal.Ref

class ChatBotSettingHandler(
    private val activity: ChatBotSettingActivity,
    private val valueRef: Ref.ObjectRef<String>,
    private val dialog: BottomSheetHolder,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                activity.binding.dateText.text = valueRef.element
                // If the view model holds no setting, the safe call skips this assignment and the
                // following update writes null.
                activity.viewModel.chatBotSetting.value?.birth = valueRef.element as String
                activity.firestore.collection("User").document(activity.auth.currentUser?.uid.toString())
                    .update("chatBotSetting", activity.viewModel.chatBotSetting.value)
                dialog.dismiss()
            }

            else -> {
                val cancelIntent = Intent(
                    activity, ReminderReceiver::class.java
                )
                // Android matches pending intents by request code and target class but not by
                // extras, so this bare intent finds the reminder registered below under code 500.
                val cancelPendingIntent = PendingIntent.getBroadcast(
                    activity,
                    500,
                    cancelIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val cancelAlarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                cancelAlarmManager.cancel(cancelPendingIntent) // 이전 예약된 알람 취소
                activity.viewModel.chatBotSetting.value?.repeatTime = valueRef.element as String
                activity.firestore.collection("User")
                    .document(activity.auth.currentUser?.uid.toString())
                    .update("chatBotSetting", activity.viewModel.chatBotSetting.value)
                activity.viewModel.timeLabel.value = valueRef.element
                // Hour and minute are the first and second parts of parseTime's pair, and toInt
                // throws if either part is not numeric.
                val hour = ChatBotSettingActivity.parseTime(valueRef.element as String).first.toInt()
                val minute = ChatBotSettingActivity.parseTime(valueRef.element as String).second.toInt()

                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // This builds today's date at the chosen hour and minute with seconds set to zero;
                // milliseconds keep their current value.
                val alarmCalendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, 0)
                }

                val now = Calendar.getInstance()
                // Example: at 21:00, a chosen time of 08:00 falls before now, so the alarm moves
                // to 08:00 tomorrow, while 22:00 stays today.
                if (alarmCalendar.before(now) || now.timeInMillis == alarmCalendar.timeInMillis) {
                    alarmCalendar.add(Calendar.DAY_OF_MONTH, 1) // 하루 뒤에 설정
                }

                val intent = Intent(activity, ReminderReceiver::class.java).apply {
                    putExtra("type", "chatBot")
                    putExtra("code", 500)
                    putExtra(
                        "userName",
                        activity.intent.getStringExtra("userName").toString()
                    )
                    putExtra("stDate", "")
                }

                // FLAG_UPDATE_CURRENT replaces the extras of any existing matching pending intent,
                // so code 500 always carries the latest reminder data.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity, 500, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                // The exact scheduling helper is used only when SCHEDULE_EXACT_ALARM is granted;
                // otherwise the plain helper is called.
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.SCHEDULE_EXACT_ALARM
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppUtils.scheduleAlarm(
                        alarmCalendar, alarmManager, 0, pendingIntent
                    )
                } else {
                    AppUtils.scheduleExactAlarm(
                        alarmCalendar, alarmManager, 0, pendingIntent
                    )
                }

                dialog.dismiss()
            }
        }
    }
}
