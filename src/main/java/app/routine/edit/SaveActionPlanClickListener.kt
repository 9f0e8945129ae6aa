/*
 * Saves an edited action plan when its save button is clicked, or shows a dialog instead when the
 * title is blank. On save it refreshes the user's ActiveUsers entry, rejects a custom rule whose
 * until date falls before the end date, builds an ActionPlan from the view model and writes it to
 * the user's action_plan_list in Firestore. It then cancels any reminder alarm stored for that
 * plan and schedules a new one from the reminder time, keeping the alarm's request code in shared
 * preferences so the next save can cancel it. If today's running timer belongs to this plan and
 * its estimate changed, the timer service is restarted with the new length, and the activity
 * finishes.
 */
package app.routine.edit

import alarm.AppUtils
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat
import app.callback.DialogDismissClickListener
import ad.ClickDispatcher
import app.milestone.ui2.SuccessDispatcher
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.helpers.AlertDialogBuilder
import java.time.LocalDate

/**
 * Click handler used as a plain function from View to Unit, so it can be passed wherever a click
 * lambda is expected; all its input comes from the activity's view model, and the user must be
 * non-null once the title check passes, because the Firestore path is built with user!!.
 */
class SaveActionPlanClickListener(
    val activity: CategoryActionEditActivity,
    val user: FirebaseUser?
) : (View) -> Unit {

    /**
     * Runs the whole save in order: validate, write Firestore, set the activity result, replace
     * the reminder alarm, adjust the timer, then finish the activity. A return from the until
     * check leaves the activity open with the error message shown and nothing written except the
     * ActiveUsers entry.
     */
    override fun invoke(clickedView: View) {

        // A null, empty or whitespace-only title skips saving and goes to the dialog branch at the
        // end.
        if (!activity.viewModel.title.value.isNullOrBlank()) {

            // set without merge options replaces the whole ActiveUsers document, so only time,
            // profileOpen and reference remain. profileOpen is true only when socialInfo is
            // enabled and profileOpen is also true; a missing userInfo or socialInfo gives false,
            // and a missing id becomes the document name "null".
            FirebaseFirestore.getInstance().collection("ActiveUsers")
                .document(activity.viewModel.userInfo.value?.id.toString()).set(
                    mapOf(
                        "time" to Timestamp.now(),
                        "profileOpen" to
                                if(activity.viewModel.userInfo.value?.socialInfo?.enabled == true && activity.viewModel.userInfo.value?.socialInfo?.profileOpen == true)
                                true
                                else
                                    false,
                        "reference" to FirebaseFirestore
                            .getInstance()
                            .collection("User")
                            .document(activity.viewModel.userInfo.value?.id.toString())
                    )
                )

            // Check if the custom key exists and is not empty
            if (!activity.viewModel.recurrenceRule.value.isNullOrEmpty()) {
                // Check the "until" key specifically
                val until = activity.viewModel.recurrenceRule.value!!["until"]

                // Check if "until" exists and is not blank
                if (!until.isNullOrBlank()) {
                    // LocalDate.parse expects ISO form yyyy-MM-dd and throws
                    // DateTimeParseException on anything else.
                    val untilDate = LocalDate.parse(until)
                    // Example: until 2 days before endDate stops the save with the error message;
                    // until equal to or after endDate lets it continue. endDate must be set here,
                    // since it is read with !!.
                    if (untilDate < activity.viewModel.endDate.value!!) {
                        activity.viewModel.errorMessage.value = "It is unavailble due to custome's Ends' date"
                        return
                    }
                }
            }

            // Collection reference under the signed-in user's document; each plan is a document
            // named by the plan's id.
            val firestore = FirebaseFirestore.getInstance()
                .collection("User")
                .document(user!!.uid)
                .collection("action_plan_list")

            // Minutes only count when hours are set
            activity.viewModel.totalTime.value = (
                if(!activity.viewModel.estHours.value.isNullOrBlank())
                    activity.viewModel.estHours.value!!.toInt() *60 +
                        (if(!activity.viewModel.estMinutes.value.isNullOrBlank()) activity.viewModel.estMinutes.value!!.toInt() else 0)
                else 0
            ).toString()

            // The plan keeps index, id, completion dates, saved_time and spnd_time from the loaded
            // plan. Blank hour or minute fields fall back to the stored values, so totalTime can
            // be 0 while est_time_hh and est_time_mm still hold the old numbers. actionPlan,
            // category, recurrenceRule and weekdays must all be non-null or this throws.
            val data = ActionPlan(
                index = activity.viewModel.actionPlan.value!!.index,
                id = activity.viewModel.actionPlan.value!!.id,
                category_id = activity.viewModel.category.value!!.id,
                title = activity.viewModel.title.value.toString(),
                est_time_hh = if(!activity.viewModel.estHours.value.isNullOrBlank()) activity.viewModel.estHours.value.toString() else activity.viewModel.actionPlan.value!!.est_time_hh,
                est_time_mm = if(!activity.viewModel.estMinutes.value.isNullOrBlank()) activity.viewModel.estMinutes.value.toString() else activity.viewModel.actionPlan.value!!.est_time_mm,
                st_date = activity.viewModel.startDate.value.toString(),
                ed_date = activity.viewModel.endDate.value.toString(),
                subTasks = activity.viewModel.subTasks.value,
                rpt_rule = activity.viewModel.recurrenceRule.value!!,
                rpt_day = activity.viewModel.weekdays.value!!.toMutableMap(),
                reminder = if(activity.viewModel.reminderTime.value.isNullOrBlank()) arrayListOf() else arrayListOf(activity.viewModel.reminderTime.value.toString()),
                url = activity.viewModel.linkData.value.toString(),
                memo = activity.viewModel.memo.value.toString(),           // Convert to string explicitly
                cplt_dates = activity.viewModel.actionPlan.value!!.cplt_dates,
                color = activity.viewModel.color.value.toString(),
                saved_time = activity.viewModel.actionPlan.value!!.saved_time,
                spnd_time = activity.viewModel.actionPlan.value!!.spnd_time
            )

            // The edited plan is returned to the caller through the same intent, with result code
            // 200, before any Firestore write completes.
            activity.intent.putExtra("item", data)
            activity.setResult(200, activity.intent)

            // Merge writes only the fields in data and leaves any others already in the stored
            // document; the dialog action runs only after the write succeeds.
            firestore.document(data.id)
                .set(data, SetOptions.merge())
                .addOnSuccessListener(
                    SuccessDispatcher(
                        ShowEditDialogAction(
                            user, activity
                        ),
                        24
                    )
                )

            // The rule is written whole: a merge would keep a count or until that the sheet took out.
            firestore.document(data.id).update("rpt_rule", data.rpt_rule)

            // This preferences file maps a plan id to a JSON ReminderInfo holding the request code
            // of the alarm scheduled for it.
            val prefsReminderCode =
                activity.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)

            // Despite its name this holds the stored JSON text, or an empty string when the plan
            // has no alarm yet.
            var requestId = prefsReminderCode.getString(data.id, "")

            var uniqueCode =  0
            val editorReminderCode = prefsReminderCode.edit()

            val gson = GsonBuilder()
                .create()

            // With a stored entry, the old alarm is cancelled and its code reused, so the new
            // alarm takes the same request code. An alarm PendingIntent is matched on component
            // and request code, not extras, so this bare ReminderReceiver intent finds the one
            // scheduled with extras.
            if(!requestId.isNullOrBlank()) {
                val reminderInfo = gson.fromJson(requestId, ReminderInfo::class.java)
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(activity, ReminderReceiver::class.java)
                uniqueCode = reminderInfo.code
                val intentForAlarmManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        activity,
                        uniqueCode, // Unique request code based on current time
                        intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                else
                    PendingIntent.getBroadcast(
                        activity,
                        uniqueCode, // Unique request code based on current time
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                // The preference entry is removed here; it is written back only if a new reminder
                // is scheduled below.
                alarmManager.cancel(intentForAlarmManager)
                editorReminderCode.remove(data.id)
                editorReminderCode.apply()
            }
            else
                uniqueCode = System.currentTimeMillis().toInt()



            // A blank reminder time goes to the else branch, which removes the stored plan copy
            // and cancels any alarm.
            if (!activity.viewModel.reminderTime.value.isNullOrBlank()) { // Check if reminderTime is not blank
                val reminderTime = activity.viewModel.reminderTime.value

                if (reminderTime != null) {
// Split the reminderTime string to get AM/PM, hour, and minute
                    val parts = reminderTime.split(" ")
                    // Expected format is "AM h:mm" or "PM h:mm"; for "PM 3:30" parts gives ["PM",
                    // "3:30"], hour 3, minute 30, and hour24 becomes 15. A string without a space
                    // or colon throws on the index access.
                    val amPm = parts[0]
                    val time = parts[1].split(":")
                    val hour = time[0].toInt()
                    val minute = time[1].toInt()

// Convert hour to 24-hour format if necessary
                    val hour24 = when {
                        amPm == "PM" -> hour + 12
                        else -> hour
                    }

                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

// Create a Calendar instance for the future notification time
                    val futureTime = Calendar.getInstance()
                    // The alarm starts as today at the chosen hour and minute with seconds zeroed;
                    // milliseconds keep their current value.
                    futureTime.setTimeInMillis(System.currentTimeMillis())
                    futureTime.set(Calendar.HOUR_OF_DAY, hour24)
                    futureTime.set(Calendar.MINUTE, minute)
                    futureTime.set(Calendar.SECOND, 0) // Set seconds to 0 for accurate alarm
                    val currentTime = Calendar.getInstance()

                    // Exactly one of three branches runs: a non-empty custom rule takes
                    // precedence, then any selected weekday, then a one-off reminder. Each sends
                    // the receiver a type string that tells it which extras to read.
                    if(!activity.viewModel.recurrenceRule.value.isNullOrEmpty()) {
                        val recurrence = activity.viewModel.recurrenceRule.value!!
                        val title = activity.viewModel.title.value.toString()
                        val stDate = activity.viewModel.startDate.value.toString()
                        val edDate = activity.viewModel.endDate.value.toString()
                        val i = Intent(activity, ReminderReceiver::class.java)
                        // Every rule value is read by key from the map and sent as a String; only
                        // the optional ones are left out when absent, while freqType and interval
                        // are always added, possibly as null.
                        val freqType = recurrence["freq"]
                        val interval = recurrence["interval"]
                        val byDay = recurrence["byDay"]
                        val byMonth = recurrence["byMonth"]
                        val byMonthDay = recurrence["byMonthDay"]
                        val count = recurrence["count"]
                        val until = recurrence["until"]
                        i.putExtra("title", title)
                        i.putExtra("type", "customRepeat")
                        i.putExtra("code", uniqueCode)
                        i.putExtra("freqType", freqType)
                        i.putExtra("interval", interval)
                        i.putExtra("stDate", stDate)
                        i.putExtra("edDate", edDate)
                        if (byDay != null) {
                            i.putExtra("byDay", byDay)
                        }
                        if (byMonth != null) {
                            i.putExtra("byMonth", byMonth)
                        }
                        if (byMonthDay != null) {
                            i.putExtra("byMonthDay", byMonthDay)
                        }
                        if (count != null) {
                            i.putExtra("count", count)
                        }
                        if (until != null) {
                            i.putExtra("until", until)
                        }
                        // FLAG_UPDATE_CURRENT replaces the extras of any PendingIntent already
                        // held under this code, so a reused code carries the new rule rather than
                        // the old one.
                        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                            i,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    else
                        PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                            i,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        // A time at or before now moves one day ahead; for example, saving at
                        // 10:00 with a 9:30 reminder schedules 9:30 tomorrow.
                        if (futureTime.before(currentTime) || currentTime.getTime().getTime() == futureTime.getTime().getTime()) { // If the specified time is already passed today, set the alarm for tomorrow
                            futureTime.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // Check if the app has permission to set exact alarms
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                android.Manifest.permission.SCHEDULE_EXACT_ALARM
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Without SCHEDULE_EXACT_ALARM granted the AppUtils.scheduleAlarm path
                            // is taken, otherwise scheduleExactAlarm; the same choice repeats in
                            // each branch.
                            AppUtils.scheduleAlarm(futureTime, alarmManager, 0,  pendingIntent)
                        }
                        else
                            AppUtils.scheduleExactAlarm(futureTime, alarmManager, 0,  pendingIntent)
                    }
                    else if(activity.viewModel.weekdays.value!!.containsValue(true)){
                        // containsValue(true) above guarantees at least one key is collected; the
                        // keys are sent exactly as stored in the weekday map.
                        val weekdays = activity.viewModel.weekdays.value!!
                        val title = activity.viewModel.title.value.toString()
                        val stDate = activity.viewModel.startDate.value.toString()
                        val edDate = activity.viewModel.endDate.value.toString()
                        val i = Intent(activity, ReminderReceiver::class.java)
                        val repeatDates = ArrayList<String>()
                        for (entry in weekdays) {
                            if (entry.value) {
                                repeatDates.add(entry.key)
                            }
                        }
                        i.putExtra("type", "weeklyRepeat")
                        i.putExtra("code", uniqueCode)
                        i.putExtra("title", title)
                        i.putExtra("repeatDates",repeatDates)
                        i.putExtra("stDate",stDate)
                        i.putExtra("edDate",edDate)
                        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                                i,
                                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        else
                            PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                                i,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        if (futureTime.before(currentTime) || currentTime.getTime().getTime() == futureTime.getTime().getTime()) { // If the specified time is already passed today, set the alarm for tomorrow
                            futureTime.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // Check if the app has permission to set exact alarms
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                android.Manifest.permission.SCHEDULE_EXACT_ALARM
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            AppUtils.scheduleAlarm(futureTime, alarmManager, 0,  pendingIntent)
                        }
                        else
                            AppUtils.scheduleExactAlarm(futureTime, alarmManager, 0,  pendingIntent)
                    }
                    else{
                        // No rule and no weekday selected: the receiver gets type notRepeat with
                        // only title, code and date range.
                        val title = activity.viewModel.title.value.toString()
                        val stDate = activity.viewModel.startDate.value.toString()
                        val edDate = activity.viewModel.endDate.value.toString()
                        val i = Intent(activity, ReminderReceiver::class.java)
                        i.putExtra("type", "notRepeat")
                        i.putExtra("code", uniqueCode)
                        i.putExtra("title", title)
                        i.putExtra("stDate",stDate)
                        i.putExtra("edDate",edDate)
                        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                                i,
                                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        else
                            PendingIntent.getBroadcast(
                                activity, // Use your context, usually 'this' in an Activity
                                uniqueCode, // Unique request code based on current time
                                i,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        if (futureTime.before(currentTime) || currentTime.getTime().getTime() == futureTime.getTime().getTime()) { // If the specified time is already passed today, set the alarm for tomorrow
                            futureTime.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        // Check if the app has permission to set exact alarms
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                android.Manifest.permission.SCHEDULE_EXACT_ALARM
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            AppUtils.scheduleAlarm(futureTime, alarmManager, 0,  pendingIntent)
                        }
                        else
                            AppUtils.scheduleExactAlarm(futureTime, alarmManager, 0,  pendingIntent)
                    }
                    // Stores the code used above so the next save of this plan can cancel this
                    // alarm.
                    editorReminderCode.putString(
                        data.id,
                        gson.toJson(ReminderInfo(data.id, uniqueCode))
                    )
                    editorReminderCode.apply()
                    // A full JSON copy of the plan is stored under its id; commit writes
                    // synchronously, unlike apply on the code editor.
                    val editor = activity.getSharedPreferences("reminder_info", Context.MODE_PRIVATE).edit()
                    editor.putString(data.id, gson.toJson(data))
                    editor.commit()
                }
            }
            else {
                // The reminder was cleared, so the stored plan copy is dropped if present.
                val sharedPreferences = activity.getSharedPreferences("reminder_info", Context.MODE_PRIVATE)
                val data2 = sharedPreferences.getString(data.id, "")

                if (!data2.isNullOrBlank()) {
                    val editor2 = sharedPreferences.edit()
                    editor2.remove(data.id)
                    editor2.apply()
                }

                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(activity, ReminderReceiver::class.java)

                // uniqueCode here is the stored code when one existed, so this matches the alarm
                // already cancelled above; when no entry existed the fresh code matches nothing
                // and the cancel is skipped.
                val intentForAlarmManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        activity,
                        uniqueCode,
                        intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                else
                    PendingIntent.getBroadcast(
                        activity,
                        uniqueCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                if (!requestId.isNullOrBlank())
                    alarmManager.cancel(intentForAlarmManager)
            }



            // Timer state lives in a preferences file named after today's date in yyyy-MM-dd form,
            // so only a timer started today is found.
            val prefs = activity.getSharedPreferences(
                LocalDate.now().toString(),
                Context.MODE_PRIVATE
            )

            val gson1 = GsonBuilder().create()

            val currentTimerJson = prefs.getString("current_timer", "")

            var timerRemainInfo = if (!currentTimerJson.isNullOrBlank())
                gson1.fromJson(currentTimerJson, TimerRemainInfo::class.java)
            else
                null

            // Only when today's current timer is this plan; a null timer and a loaded plan both
            // give id equality only if both ids match.
            if(timerRemainInfo?.id == activity.viewModel.actionPlan.value?.id) {
                // Old and new estimates in minutes, with unparsable or missing parts counted as 0;
                // for example hours "1" and minutes "30" give 90.
                val previousTimeMinutes = (activity.viewModel.actionPlan.value?.est_time_hh?.toIntOrNull() ?: 0) * 60 + (activity.viewModel.actionPlan.value?.est_time_mm?.toIntOrNull() ?: 0)
                val currentTimeMinutes = (activity.viewModel.estHours.value?.toIntOrNull() ?: 0) * 60 + (activity.viewModel.estMinutes.value?.toIntOrNull() ?: 0)

                if (previousTimeMinutes != currentTimeMinutes) {
                    val intent = Intent(activity, TimerService::class.java)
                    intent.putExtra("state", "DONE")
                    intent.putExtra("title", activity.viewModel.title.value)
                    intent.putExtra("data", data)

                    val timeInMinutes = (data.est_time_hh?.toIntOrNull() ?: 0) * 60 + (data.est_time_mm?.toIntOrNull() ?: 0)

                    // A new estimate of zero leaves the running timer untouched; otherwise 90
                    // minutes sets timerSeconds, pausedSeconds and both stored second counts to
                    // 5400.
                    if (timeInMinutes != 0) {
                        val intent = Intent(activity, TimerService::class.java)
                        // The service's shared static fields are set before it starts so it reads
                        // the updated plan and length.
                        TimerService.selectedActionPlan = data
                        TimerService.selectedCategory = activity.viewModel.category.value
                        TimerService.timerSeconds = timeInMinutes * 60
                        TimerService.pausedSeconds =  timeInMinutes * 60
                        val timerPrefs = activity.getSharedPreferences(
                            LocalDate.now().toString(),
                            Context.MODE_PRIVATE
                        )
                        val editor = timerPrefs?.edit()
                        val timer = TimerRemainInfo(
                            id = data.id,
                            title = data.title,
                            remainSeconds = timeInMinutes * 60,
                            wholeSeconds = timeInMinutes * 60
                        )

                        // Overwrites the stored timer for today so a later read sees the full new
                        // duration remaining.
                        editor?.putString(
                            "current_timer",
                            GsonBuilder().create().toJson(timer)
                        )
                        editor?.apply()

                        intent.putExtra("data", data as ActionPlan)
                        intent.putExtra("category", activity.viewModel.category.value)
                        intent.putExtra("state", "RESTART")
                        intent.putExtra("title", data.title)
                        intent.putExtra("id", data.id)
                        // A foreground service start with state RESTART; the service is expected
                        // to restart its countdown from these extras.
                        activity.startForegroundService(intent)
                    }
                }
            }

            // Finishes after all writes are issued; the Firestore success listener may run after
            // the activity is gone.
            activity.finish()

        } else {
            // Shown instead of saving when the title is blank; the layout is inflated without a
            // parent since the dialog supplies its own window.
            val dialogView = activity.
            layoutInflater.inflate(R.layout.alert_dialog_d_day_calendar, null)
            val dialog = AlertDialogBuilder(activity, 0).apply {
                params.view = dialogView
            }.create()
            val ok_button = dialogView.findViewById<Button>(R.id.ok_button)
            val cancel_button = dialogView.findViewById<Button>(R.id.cancel_button)
            // Both window calls run before show, since window features can only be requested
            // before the dialog's content is installed.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE);
            // OK is handled by ClickDispatcher with the dialog and activity; Cancel only dismisses
            // the dialog.
            ok_button.setOnClickListener(
                ClickDispatcher(
                    13,
                    dialog,
                    activity
                )
            )
            cancel_button.setOnClickListener(DialogDismissClickListener(dialog, 9))
            dialog.show()
        }

    }

}
