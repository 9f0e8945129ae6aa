/*
 * Handles a fired reminder alarm. It reads the reminder's fields from the intent extras, re-arms
 * the same alarm for the same hour and minute tomorrow, and then uses the type extra to decide
 * whether today qualifies and what title and message to show. weeklyRepeat, customRepeat and
 * notRepeat test today against the start date, end date and repeat days or rule.
 * daily_care_reminder and chatBot use fixed string resources, and any other type takes an entry
 * from the reminders array. Rescheduling happens before every check, so a skipped day still leaves
 * tomorrow's alarm armed unless the alarm is later cancelled because the date range has ended.
 */
package com.brivotra.android.milestone.broadcastReceiver

import alarm.AppUtils
import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.icu.util.Calendar
import android.os.Build
import b0.k0_2
import b0.z0
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import app.support.AbstractBarcodeWriter
import dates.DateRange
import kotlin.random.Random

class ReminderReceiver : BroadcastReceiver() {
    /**
     * All extras are read up front: missing strings become null and a missing code becomes 0. The
     * code value serves as the request code of both PendingIntents and is passed along when the
     * notification is posted.
     */
    override fun onReceive(context: Context, intent: Intent) {
        var title = intent.getStringExtra("title")
        val code = intent.getIntExtra("code", 0)
        val type = intent.getStringExtra("type")
        val freqType = intent.getStringExtra("freqType")
        val interval = intent.getStringExtra("interval")
        val byDay = intent.getStringExtra("byDay")
        val byMonth = intent.getStringExtra("byMonth")
        val byMonthDay = intent.getStringExtra("byMonthDay")
        val count = intent.getStringExtra("count")
        val until = intent.getStringExtra("until")
        val userName = intent.getStringExtra("userName")
        val repeatDates = intent.getStringArrayListExtra("repeatDates")
        val stDate = intent.getStringExtra("stDate")
        val edDate = intent.getStringExtra("edDate")
        // The receiver's own alarm, re-armed below for tomorrow.
        val alarm = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_MUTABLE)
        val randomVal: Int
        val local: LocalDateTime = LocalDateTime.now()
        var message: String = ""
        val hours = local.hour
        val minute: Int = local.minute
        // From here on this intent shadows the received one. It carries only the tap target and a
        // type extra, not the reminder's other fields.
        val intent: Intent = Intent(context, SchedulerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Only daily_care_reminder and chatBot are passed through as they are. Every other type,
        // including weeklyRepeat and customRepeat, reaches the activity as alarm.
        if (type == "daily_care_reminder") {
            intent.putExtra("type", "daily_care_reminder")
        } else if (type == "chatBot") {
            intent.putExtra("type", "chatBot")
        } else {
            intent.putExtra("type", "alarm")
        }
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, code, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val alarmManager : AlarmManager= context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The alarm is set for tomorrow at the current hour and minute with seconds zeroed. For
        // example, firing at 08:30:42 on the 5th schedules 08:30:00 on the 6th. Because the time
        // comes from now, any delay in delivery carries into the next day's time.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            add(Calendar.DATE, 1)
        }
        val nm = z0(context)
        val k = nm.b
        // The exact variant is used only when notifications are enabled. Either way the alarm is
        // re-armed before any return below.
        if(!k.areNotificationsEnabled()){
            AppUtils.scheduleAlarm(calendar,alarmManager,0,alarm)
        } else AppUtils.scheduleExactAlarm(calendar,alarmManager,0,alarm)

        // With notifications disabled, the alarm keeps firing daily but nothing is shown.
        if (!k.areNotificationsEnabled()) return

        when (type) {
            "weeklyRepeat" -> {
                // Equal start and end dates mean there is no date range, so only the weekday
                // filter applies. A list of 7 days means every day and skips the check; otherwise
                // today's short English weekday name, such as Mon, must be in repeatDates.
                if (stDate == edDate) {
                    if (repeatDates!!.size != 7) {
                        if (!repeatDates.contains(LocalDate.now().dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH))
                        ) return
                    }
                } else {
                    // On or after the end date the alarm is cancelled. Processing still continues,
                    // so today's notification is shown.
                    if (LocalDate.now() >= LocalDate.parse(edDate)) {
                        alarmManager.cancel(alarm)
                    } else {
                        if (LocalDate.now() < LocalDate.parse(stDate)) return
                        if (repeatDates!!.size != 7) {
                            if (!repeatDates.contains(LocalDate.now().dayOfWeek.getDisplayName(
                                        TextStyle.SHORT, Locale.ENGLISH)
                                )
                            ) return
                        } else {
                            // With all 7 days selected, the only remaining gate is whether
                            // DateRange reports today inside the start-to-end range.
                            if (!DateRange.of(
                                    LocalDate.parse(stDate),
                                    LocalDate.parse(edDate)
                                ).contains(LocalDate.now())
                            ) return
                        }
                    }
                }
                message = title.toString()
            }
            "daily_care_reminder" -> {
                title = context.getString(R.string.reminder_daily_care)
                message = context.getString(R.string.reminder_daily_care_msg)
            }
            "customRepeat" -> {
                // freq, interval and wkst Sun are always present, although freq and interval may
                // hold null. The optional parts are added only when their extras exist, so a
                // missing key means the part is unset.
                val repeatRule = mutableMapOf<String, String?>(
                    "freq" to freqType,
                    "interval" to interval,
                    "wkst" to "Sun"
                ).apply {
                    if (byDay != null) {
                        this["byDay"] = byDay
                    }
                    if (byMonth != null) {
                        this["byMonth"] = byMonth
                    }
                    if (byMonthDay != null) {
                        this["byMonthDay"] = byMonthDay
                    }
                    if (count != null) {
                        this["count"] = count
                    }
                    if (until != null) {
                        this["until"] = until
                    }
                }
                message = title.toString()

                // Calling toString on a null extra yields the text null instead of throwing.
                val startDate = stDate.toString()
                val endDate = edDate.toString()

                // Today is shown only if matchesRecurrenceRule accepts it. A rejected day returns
                // after the alarm was already re-armed.
                if (!AbstractBarcodeWriter.matchesRecurrenceRule(startDate, endDate, repeatRule, LocalDate.now())) return
            }
            "chatBot" -> {
                title = context.getString(R.string.coupleChat)
                // userName fills the format argument of a_text_from, and the null text is used if
                // the extra is missing.
                message = context.getString(R.string.a_text_from, userName)
            }
            "notRepeat" -> {
                // A single-day reminder fires only on its date, compared as a yyyy-MM-dd string. A
                // multi-day reminder fires on any day DateRange places in its range.
                if (stDate == edDate && stDate.equals(LocalDate.now().toString())) {
                    message = title.toString()
                } else if (stDate != edDate && DateRange.of(LocalDate.parse(stDate), LocalDate.parse(edDate))
                        .contains(LocalDate.now())
                ) {
                    message = title.toString()
                } else if (LocalDate.now() >= LocalDate.parse(edDate)) {
                    context.getSharedPreferences("reminder", Context.MODE_PRIVATE)
                        .edit()
                        .commit()

                    // Past the end date the alarm is cancelled and nothing is shown. A day that
                    // merely does not match returns with tomorrow's alarm still armed.
                    alarmManager.cancel(alarm)
                    message = ""
                    return
                } else return
            }
            else -> {
                // This is the fallback for any other type: a fixed title plus one entry from the
                // reminders array, chosen by a random index.
                title = context.getString(R.string.myreminder)
                randomVal = Random.nextInt(0, 100)
                val reminders = context.resources.getStringArray(R.array.reminders)
                message = reminders[randomVal]
            }
        }
        // The channel ID is the title, so each distinct title gets its own channel. The builder
        // below has to use the same title string to post on it.
        val channel = NotificationChannel(title.toString(), "Notification_Ch", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Notification"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        val notificationBuilder = k0_2(context, title.toString())
        notificationBuilder.u.icon = R.drawable.milestone_2_cropped
        notificationBuilder.e(title)
        notificationBuilder.d(message)
        notificationBuilder.j = Notification.PRIORITY_MAX
        notificationBuilder.f(Notification.DEFAULT_ALL)
        notificationBuilder.g = pendingIntent
        notificationBuilder.c(true)

        val appNotificationSettings = z0(context)

        // Check for POST_NOTIFICATIONS permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
            // versions the notification is posted without this check.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                appNotificationSettings.a(
                null,
                code,
                notificationBuilder.a()
            )
            }
        } else {
            appNotificationSettings.a(
                null,
                code,
                notificationBuilder.a()
            )
        }
    }
}
