/*
 * Restores location and time triggers after the app itself is updated: on the package-replaced
 * broadcast it rebuilds the home and company geofences from saved coordinates, then re-arms
 * alarms. When notifications are enabled, it re-arms the optional daily-care reminder and three
 * fixed daily reminders. It also re-arms one alarm per saved action plan. Each alarm time is
 * parsed from an "AM h:mm" / "PM h:mm" string, rolled to tomorrow if it is not in the future, and
 * handed to AppUtils as exact or inexact depending on the SCHEDULE_EXACT_ALARM grant.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.icu.util.Calendar
import android.os.Build
import android.util.Log

import alarm.AppUtils

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity

class AppUpdateReceiver : BroadcastReceiver() {
    /**
     * Assigned at the start of onReceive, so addGeofence2 must only run after that assignment or
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var geofencingClient: GeofencingClient
    private lateinit var addressSpf: SharedPreferences
    /**
     * PendingIntent request codes that keep the four broadcast reminders apart: the daily-care
     * reminder uses morningCode, the fixed 9:00, 14:00 and 18:00 reminders use the other three, so
     * re-arming one replaces only its own earlier alarm.
     */
    private val morningCode = 1000
    private val defaultCode = 1000001
    private val afternoonCode = 1000002
    private val eveningCode = 1000003

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the package-replaced action is handled; any other action, or a null context, makes
        // the receiver do nothing.
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED && context != null) {
            // Reschedule geofences
            geofencingClient = LocationServices.getGeofencingClient(context)
            addressSpf = context.getSharedPreferences("GeofenceAddressPrefs", Context.MODE_PRIVATE)

            if (addressSpf.contains("home_address")) {
                val homeLatitude = addressSpf.getString("home_latitude", "").toString()
                val homeLongitude = addressSpf.getString("home_longitude", "").toString()
                addGeofence2(buildGeofence("homeGeofence", homeLatitude.toDouble(), homeLongitude.toDouble()), context)
            }
            if (addressSpf.contains("company_address")) {
                val compLatitude = addressSpf.getString("company_latitude", "").toString()
                val compLongitude =addressSpf.getString("company_longitude", "").toString()
                addGeofence2(buildGeofence("companyGeofence", compLatitude.toDouble(), compLongitude.toDouble()), context)
            }

            // Reschedule alarms
            val spf = context.getSharedPreferences("reminder_info", Context.MODE_PRIVATE)
            // Holds per-plan ReminderInfo JSON under the same keys as the action plans in spf, so
            // a plan can reuse its earlier request code.
            val spf2 = context.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)
            val gson = GsonBuilder().create()

            // Reminders only when notifications are enabled
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                // The daily-care reminder is opt-in via set_daily_care_reminder and falls back to
                // 20:00 when no time was saved.
                val spf3 = context.getSharedPreferences("daily_care", Context.MODE_PRIVATE)
                if (spf3.getBoolean("set_daily_care_reminder", false)) {
                    val reminderTime = if (spf3.contains("daily_care_reminder_time")) {
                        spf3.getString("daily_care_reminder_time", "PM 08:00")
                    } else {
                        "PM 08:00"
                    }

                    if (reminderTime != null) {
                        // Split the time and period (AM/PM)
                        val timeParts = reminderTime.split(" ")
                        // Expects the period first, then hour:minute, separated by one space; a
                        // string without a space throws IndexOutOfBoundsException.
                        val period = timeParts[0] // AM or PM
                        val hourMinute = timeParts[1].split(":")

                        var hour = hourMinute[0].toInt()
                        val minute = hourMinute[1].toInt()

                        // Converts 12-hour to 24-hour: "AM 12:30" gives 0:30, "PM 12:30" gives
                        // 12:30 and "PM 08:00" gives 20:00.
                        hour %= 12
                        if (period == "PM") {
                            hour += 12
                        }

                        // Current moment, used only as the reference point for deciding whether
                        // the target time has already passed today.
                        val calendar: Calendar = Calendar.getInstance()

                        // Set up the alarm manager
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val calendar2: Calendar = Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis()
                            set(Calendar.HOUR_OF_DAY, hour)
                            set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0)
                        }

                        // A time at or before now moves to the next day; at 21:00 a 20:00 reminder
                        // becomes tomorrow 20:00, while at 19:00 it stays today.
                        if (calendar2.before(calendar) || calendar.time.time == calendar2.time.time) {
                            calendar2.add(Calendar.DATE, 1)
                        }

                        // The title is the literal "Milestone" here, whereas the fixed daily
                        // reminders take the app_name string resource.
                        val intent = Intent(context, ReminderReceiver::class.java).apply {
                            putExtra("code", morningCode)
                            putExtra("type", "reminder")
                            putExtra("title", "Milestone")
                        }

                        // From Android 12 on, a mutability flag is mandatory, so FLAG_MUTABLE is
                        // used there and FLAG_UPDATE_CURRENT on older versions.
                        val pendingIntent1: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.getBroadcast(context, morningCode, intent, PendingIntent.FLAG_MUTABLE)
                        } else {
                            PendingIntent.getBroadcast(context, morningCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        // Without the exact-alarm grant, the inexact AppUtils path is taken; the
                        // same test and split repeat for every alarm in this class.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.SCHEDULE_EXACT_ALARM
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            AppUtils.scheduleAlarm(calendar2, alarmManager, 0, pendingIntent1)
                        } else {
                            AppUtils.scheduleExactAlarm(calendar2, alarmManager, 0, pendingIntent1)
                        }
                    }
                }

                // These three are armed whenever notifications are enabled, independent of the
                // daily-care flag.
                scheduleDailyReminder(context, "AM 9:00")
                scheduleDailyReminder(context, "PM 2:00")
                scheduleDailyReminder(context, "PM 6:00")
            }
            // Action-plan alarms are re-armed even when notifications are disabled, because this
            // loop sits outside that check.
            spf?.let { spf ->
                spf.all?.forEach { (key, value) ->
                    if (value.toString().isNotBlank()) {
                        val actionPlan = gson.fromJson(value.toString(), ActionPlan::class.java)

                        // Reuses the code stored in the matching ReminderInfo when present;
                        // otherwise the current time in milliseconds truncated to its low 32 bits
                        // serves as a fresh request code.
                        val code: Int? =
                            if (spf2?.getString(key, "").isNullOrBlank()) System.currentTimeMillis().toInt()
                            else spf2?.getString(key, "")?.let { it1 ->
                                if (it1.isNotBlank()) gson.fromJson(it1, ReminderInfo::class.java).code
                                else System.currentTimeMillis().toInt()
                            }

                        // Reschedule the reminder
                        val intent = Intent(context, SchedulerActivity::class.java).apply {
                            // Picks one repeat mode in priority order: a non-empty rpt_rule wins,
                            // then any day marked true in rpt_day, otherwise no repeat.
                            if (actionPlan.rpt_rule.isNotEmpty()) {
                                val freqType = actionPlan.rpt_rule["freq"]
                                val interval = actionPlan.rpt_rule["interval"]
                                val byDay = actionPlan.rpt_rule["byDay"]
                                val byMonth = actionPlan.rpt_rule["byMonth"]
                                val byMonthDay = actionPlan.rpt_rule["byMonthDay"]
                                val count = actionPlan.rpt_rule["count"]
                                val until = actionPlan.rpt_rule["until"]

                                // Optional rule parts are added only when present in the map, so
                                // SchedulerActivity sees a missing extra rather than a null for
                                // absent fields.
                                putExtra("type", "customRepeat")
                                putExtra("freqType", freqType)
                                putExtra("interval", interval)

                                byDay?.let {
                                    putExtra("byDay", it)
                                }

                                byMonth?.let {
                                    putExtra("byMonth", it)
                                }

                                byMonthDay?.let {
                                    putExtra("byMonthDay", it)
                                }

                                count?.let {
                                    putExtra("count", it)
                                }

                                until?.let {
                                    putExtra("until", it)
                                }
                            } else if (actionPlan.rpt_day.containsValue(true)) {
                                // Collects only the keys whose flag is true, so a map of Mon=true,
                                // Tue=false, Wed=true yields [Mon, Wed].
                                val repeatDates: ArrayList<String> = arrayListOf()
                                for ((date, value) in actionPlan.rpt_day) {
                                    if (value) {
                                        repeatDates.add(date)
                                    }
                                }

                                putExtra("type", "weeklyRepeat")
                                putExtra("repeatDates", repeatDates)
                            } else {
                                putExtra("type", "notRepeat")
                            }
                            putExtra("title", actionPlan.title)
                            putExtra("stDate", actionPlan.st_date)
                            putExtra("edDate", actionPlan.ed_date)
                            // The same request code is carried as an extra, which lets the opened
                            // activity identify the alarm it came from.
                            putExtra("code", code);
                        }

                        // Only the first reminder string of the plan is used, in the same "AM
                        // h:mm" format; an empty reminder list throws.
                        val timeParts = actionPlan.reminder[0].split(" ")
                        val period = timeParts[0] // AM or PM
                        val hourMinute = timeParts[1].split(":")

                        var hour = hourMinute[0].toInt()
                        val minute = hourMinute[1].toInt()

                        hour %= 12
                        if (period == "PM") {
                            hour += 12
                        }

                        val calendar: Calendar = Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis()
                            set(Calendar.HOUR_OF_DAY, hour)
                            set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0)
                        }

                        // Reference "now" for the roll-forward check below.
                        val calendar1: Calendar = Calendar.getInstance()
                        // A second "type" extra replaces the earlier one, so the activity receives
                        // "alarm" as the type whatever repeat branch ran.
                        intent.putExtra("type", "alarm")

                        // The per-plan code as request code plus FLAG_UPDATE_CURRENT lets a
                        // re-armed plan replace its own pending intent and update its extras.
                        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.getActivity(context, code!!, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        } else {
                            PendingIntent.getActivity(context, code!!, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }

                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                        // Same roll-forward rule as the daily-care alarm: a time not later than
                        // now is pushed to tomorrow.
                        if (calendar.before(calendar1) || calendar1.time.time == calendar.time.time) {
                            calendar.add(Calendar.DATE, 1)
                        }
                        if (ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.SCHEDULE_EXACT_ALARM
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            AppUtils.scheduleAlarm(calendar, alarmManager, 0, pendingIntent)
                        } else {
                            AppUtils.scheduleExactAlarm(calendar, alarmManager, 0, pendingIntent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Arms one broadcast reminder for a fixed wall-clock time given as "AM h:mm" or "PM h:mm";
     * adds 12 for PM, so "PM 2:00" becomes 14:00 and "AM 9:00" stays 9:00.
     */
    fun scheduleDailyReminder(context: Context, reminderTime: String) {
        // Split the time and period (AM/PM)
        val timeParts = reminderTime.split(" ")
        val period = timeParts[0] // AM or PM
        val hourMinute = timeParts[1].split(":")

        var hour = hourMinute[0].toInt()
        val minute = hourMinute[1].toInt()

        if (period == "PM") {
            hour += 12
        }

        val calendar: Calendar = Calendar.getInstance()

        // Set up the alarm manager
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendar2: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        if (calendar2.before(calendar) || calendar.time.time == calendar2.time.time) {
            calendar2.add(Calendar.DATE, 1)
        }

        // The request code is chosen from the exact time string; any string other than the three
        // known ones keeps defaultCode and would share the 9:00 slot.
        var code = defaultCode
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            when (reminderTime) {
                "AM 9:00" -> code = defaultCode
                "PM 2:00" -> code = afternoonCode
                "PM 6:00" -> code = eveningCode
            }
            putExtra("code", code)
            putExtra("type", "reminder")
            putExtra("title", context.getString(R.string.app_name))
        }

        // FLAG_UPDATE_CURRENT is not combined here on Android 12+, so the mutability flag is the
        // only flag there.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        if (ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.SCHEDULE_EXACT_ALARM
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            AppUtils.scheduleAlarm(calendar2, alarmManager, 0, pendingIntent)
        } else {
            AppUtils.scheduleExactAlarm(calendar2, alarmManager, 0, pendingIntent)
        }
    }

    /**
     * The location permission is tested inside before addGeofences is called, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun addGeofence2(geofence: Geofence, context: Context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // All geofences share one PendingIntent to GeofenceBroadcastReceiver with request code
            // DEFAULT_INDEX, so transitions for home and company arrive at the same receiver.
            geofencingClient.addGeofences(
                GeofencingRequest.Builder().apply {
                    // With INITIAL_TRIGGER_ENTER, an enter event fires right away if the device is
                    // already inside the circle when the fence is added.
                    setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    addGeofence(geofence)
                }.build(),
                PendingIntent.getBroadcast(
                    context,
                    DEFAULT_INDEX,
                    Intent(context, GeofenceBroadcastReceiver::class.java),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
                .addOnSuccessListener {
                    // Success and failure are only logged; nothing is retried.
                    Log.e("AppUpdateReceiver", "Geofences re-added!")
                }
                .addOnFailureListener { e ->
                   Log.e("AppUpdateReceiver", "Failed to add geofences: ${e.message}")
                }
        }
    }

    companion object {
        /**
         * Request code for the shared geofence PendingIntent.
         */
        private const val DEFAULT_INDEX = 0
        /**
         * Builds a permanent 100 m circle identified by key, reporting both enter and exit
         * transitions.
         */
        fun buildGeofence(key: String, latitude: Double, longitude: Double): Geofence {
            return Geofence.Builder()

                .setRequestId(key) // 집(home), 회사(company)
                .setCircularRegion(latitude, longitude, 100f) // 100 meters
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER
                            or Geofence.GEOFENCE_TRANSITION_EXIT
                )
                .build()
        }
    }
}
