/*
 * Shows a sign-in form bound to a SignViewModel and schedules memo reminders through AlarmManager.
 * The fragment inflates the data-binding layout, then in onViewCreated reads the Firebase
 * instances and the UI language, in one case copies saved entries from the "signInfo" preferences,
 * and attaches text watchers and click listeners that receive the fragment itself.
 * scheduleReminder reaches the system through the fragment's attached context. It cancels any
 * alarm already stored for the memo, parses the memo's first reminder time and sets a custom-rule,
 * weekday or one-off alarm. It then records the request code and the memo as JSON in two
 * preference files.
 */
package com.brivotra.android.milestone.ui.sign

import alarm.AppUtils
import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import app.ui.binding.EditFormBinding
import app.milestone.ui2.FormTextWatcher
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import app.signin.FieldTextWatcher
import app.signin.SignInClickListener2
import app.signin.SignViewModel
import java.time.LocalDate
import java.util.ArrayList

class SignInFragment : Fragment(){
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var firebaseAuth: FirebaseAuth
    lateinit var binding: EditFormBinding
    /**
     * Creates SignViewModel lazily from this fragment's own ViewModelStore and default factory;
     * the first read happens in onCreateView when the binding gets it.
     */
    private val viewModelLazy = ViewModelLazy(SignViewModel::class,
        { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    val viewModel get() = viewModelLazy.value
    private lateinit var config : Configuration
    /**
     * Stays empty until onViewCreated stores the language code of the locale chosen there.
     */
    var language : String = ""
    lateinit var firestore : FirebaseFirestore
    lateinit var mContext : Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that scheduleReminder, which lives in the companion, can reach a context through
        // the fragment it is given; that call needs onAttach to have run at least once.
        mContext = context
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        binding.viewModel = viewModel
        // Tying bound LiveData to the view lifecycle stops updates once the view is destroyed,
        // even while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAuth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        val configuration = mContext.resources.getConfiguration()
        config = configuration
        // Falls back to the second locale when the first one is blank
        language = if (config.locales.get(0)
                .toString().isBlank())
        {
            config.locales.get(1).language
        } else{
            config.locales.get(0).language
        }

        val emailPattern = "^[a-z0-9.\\-_]+@([a-z0-9\\-]+\\.)+[a-z]{2,6}$".toRegex()
        // Only when the view model's password value is exactly "profile" are the saved "email" and
        // "password" strings copied into nameError and loginError; a missing key yields an empty
        // string.
        if(viewModel.password.value == "profile"){
            val sharedPreferences = mContext.getSharedPreferences("signInfo", Context.MODE_PRIVATE)
            viewModel.nameError.value = sharedPreferences.getString("email", "")
            viewModel.loginError.value = sharedPreferences.getString("password", "")
        }
        // Watchers are attached after the values above are set; each gets the fragment and its own
        // field, and only the first one gets the regex.
        binding.firstInput.addTextChangedListener(FormTextWatcher(2, emailPattern, this, binding.firstInput))
        binding.secondInput.addTextChangedListener(FieldTextWatcher(this, binding.secondInput, 1))
        // One listener class serves both views, which differ only in the second argument: 0 for
        // the save button and 1 for the header.
        binding.saveButton.setOnClickListener(SignInClickListener2(this, 0))
        binding.headerView.setOnClickListener(SignInClickListener2(this, 1))
    }

    companion object{
        /**
         * Requires a non-null newMemo, since the !! throws otherwise. Nothing happens unless one
         * check passes: the recurrence rule matches today, any weekday flag is true, or the end
         * date is today or later. A memo with no flags, no matching rule and a past end date is
         * skipped, and any alarm it already has stays untouched.
         */
        fun scheduleReminder(fragment: SignInFragment, newMemo: ActionPlan?) {
            val sharedPreferences = fragment.mContext.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)
            // Holds the JSON of a ReminderInfo saved for this memo id, or an empty string when
            // none was saved.
            val code = sharedPreferences.getString(newMemo!!.id, "")
            val editor = sharedPreferences.edit()
            val gson = GsonBuilder().create()
            // ed_date goes through LocalDate.parse, so it must be ISO yyyy-MM-dd; any other format
            // throws DateTimeParseException.
            if (matchesRecurrenceRule(newMemo.st_date, newMemo.ed_date, newMemo.rpt_rule, LocalDate.now()) || newMemo.rpt_day.containsValue(true) || !(LocalDate.parse(newMemo.ed_date).compareTo(
                    LocalDate.now()
                ) < 0)
            ) {
                val reminderCode: Int
                // 檢查是否已設置提醒，并取消現有的闹钟
                if (!code.isNullOrBlank()) {
                    val reminderInfo = gson.fromJson(code, ReminderInfo::class.java)
                    val alarmManager = fragment.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(fragment.mContext, ReminderReceiver::class.java)
                    // Reusing the stored code keeps the request id stable across reschedules, so
                    // the new alarm takes the old slot instead of adding a second one.
                    val requestId = reminderInfo.code
                    reminderCode = requestId
                    // On Android 12 and later, a mutability flag must be given when creating a
                    // PendingIntent, hence FLAG_MUTABLE on that branch.
                    val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_MUTABLE)
                    }else{
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    // PendingIntent matching ignores extras, so this bare intent, with the same
                    // request code and receiver class, finds the alarm set earlier and cancels it.
                    alarmManager.cancel(pendingIntent)
                    editor.remove(newMemo.id)
                    editor.apply()
                } else {
                    // A first-time memo gets a code from the low 32 bits of the millisecond clock;
                    // the Int can be negative, and it is the code later read back from
                    // "reminder_code".
                    reminderCode = System.currentTimeMillis().toInt()
                }

                // Expects at least one reminder string laid out as period, space, h:mm. For
                // example, "PM 3:05" gives hour 15 and minute 5; an empty list or any other layout
                // throws here or in toInt.
                val reminderParts = newMemo.reminder.first().split(" ")
                val reminderPeriod = reminderParts[0] // AM 或 PM
                val reminderTime = reminderParts[1].split(":") // 小时:分钟
                var reminderHour = reminderTime[0].toInt()
                val reminderMinute = reminderTime[1].toInt()

                // Converts to 24-hour time: "PM 12:10" stays at 12, "AM 12:30" becomes 0, and any
                // other AM hour is unchanged.
                if (reminderPeriod == "PM") {
                    if (reminderHour != 12) reminderHour += 12
                } else if (reminderPeriod == "AM" && reminderHour == 12) {
                    reminderHour = 0
                }

                val alarmManager = fragment.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Gives today at the reminder time with seconds zeroed; the milliseconds keep the
                // current clock's value.
                val setTime = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, reminderHour)
                    set(Calendar.MINUTE, reminderMinute)
                    set(Calendar.SECOND, 0)
                }
                val sysTime = Calendar.getInstance()
                // A non-empty rpt_rule takes precedence over rpt_day, so a memo with both gets
                // only the custom-rule alarm.
                if (newMemo.rpt_rule.isEmpty() != true) {
                    val rptRuleMap = newMemo.rpt_rule
                    val title = newMemo.title
                    val stDate = newMemo.st_date
                    val edDate = newMemo.ed_date

                    val intent = Intent(fragment.mContext, ReminderReceiver::class.java)
                    Log.e("alarmType","customRepeat")
                    intent.putExtra("title", title)
                    intent.putExtra("type", "customRepeat")
                    intent.putExtra("code", reminderCode)
                    // freq and interval are always put, while the remaining rule keys are added
                    // only when present in the map.
                    intent.putExtra("freqType", rptRuleMap["freq"])
                    intent.putExtra("interval", rptRuleMap["interval"])
                    rptRuleMap["byDay"]?.let { intent.putExtra("byDay", it) }
                    rptRuleMap["byMonth"]?.let { intent.putExtra("byMonth", it) }
                    rptRuleMap["byMonthDay"]?.let { intent.putExtra("byMonthDay", it) }
                    rptRuleMap["byMonthDay"]?.let { intent.putExtra("byMonthDay", it) }
                    rptRuleMap["count"]?.let { intent.putExtra("count", it) }
                    rptRuleMap["until"]?.let{ intent.putExtra("until", it) }
                    intent.putExtra("stDate", stDate)
                    intent.putExtra("edDate", edDate)

                    val requestId = reminderCode
                    val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
                        // with this request code, so the broadcast carries the latest title, rule
                        // and dates.
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }else{
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    // 如果当前时间已经超过提醒时间，改为第二天
                    if (setTime.before(sysTime) || setTime.time.time == sysTime.time.time) {
                        // For example, at 16:00 with a 15:05 reminder the alarm moves to 15:05
                        // tomorrow; at most one day is ever added.
                        setTime.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    // When SCHEDULE_EXACT_ALARM is not granted, the inexact helper is used; both
                    // helpers get the same time, alarm manager and PendingIntent.
                    if (ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission.SCHEDULE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.scheduleAlarm(setTime, alarmManager, 0, pendingIntent)
                    } else {
                        AppUtils.scheduleExactAlarm(setTime, alarmManager, 0, pendingIntent)
                    }

                }else if(newMemo.rpt_day.containsValue(true))
                {
                    val rptDays = newMemo.rpt_day
                    val title = newMemo.title
                    val stDate = newMemo.st_date
                    val edDate = newMemo.ed_date
                    val intent = Intent(fragment.mContext, ReminderReceiver::class.java)
                    val repeatDates = ArrayList<String>()
                    // Collects the keys whose flag is true, in the map's iteration order, into the
                    // repeatDates string list.
                    for ((date, isRepeat) in rptDays) {
                        if (isRepeat) {
                            repeatDates.add(date)
                        }
                    }
                    Log.e("alarmType","weeklyRepeat")
                    intent.putExtra("type", "weeklyRepeat")
                    intent.putExtra("code", reminderCode)
                    intent.putExtra("title", title)
                    intent.putExtra("repeatDates", repeatDates)
                    intent.putExtra("stDate", stDate)
                    intent.putExtra("edDate", edDate)

                    val requestId = reminderCode
                    val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }else{
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    // 如果当前时间已经超过提醒时间，改为第二天
                    if (setTime.before(sysTime) || setTime.time.time == sysTime.time.time) {
                        setTime.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    if (ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission.SCHEDULE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.scheduleAlarm(setTime, alarmManager, 0, pendingIntent)
                    } else {
                        AppUtils.scheduleExactAlarm(setTime, alarmManager, 0, pendingIntent)
                    }


                }else{
                    val title = newMemo.title
                    val stDate = newMemo.st_date
                    val edDate = newMemo.ed_date
                    // The one-off branch carries no rule or day data, only the type, code, title
                    // and date range.
                    val intent = Intent(fragment.mContext, ReminderReceiver::class.java)
                    Log.e("alarmType","notRepeat")
                    intent.putExtra("type", "notRepeat")
                    intent.putExtra("code", reminderCode)
                    intent.putExtra("title", title)
                    intent.putExtra("stDate", stDate)
                    intent.putExtra("edDate", edDate)
                    val requestId = reminderCode
                    val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }else{
                        PendingIntent.getBroadcast(fragment.mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    // 如果当前时间已经超过提醒时间，改为第二天
                    if (setTime.before(sysTime) || setTime.time.time == sysTime.time.time) {
                        setTime.add(Calendar.DAY_OF_MONTH, 1)
                    }

                    if (ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission.SCHEDULE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils.scheduleAlarm(setTime, alarmManager, 0, pendingIntent)
                    } else {
                        AppUtils.scheduleExactAlarm(setTime, alarmManager, 0, pendingIntent)
                    }
                }
                // Saved after scheduling, so the next call for this memo finds the code and
                // cancels this alarm first.
                val reminderInfo = ReminderInfo(newMemo.id, reminderCode)
                val json = gson.toJson(reminderInfo)
                editor.putString(newMemo.id, json)
                editor.apply()
                val sharedPreferences1 = fragment.mContext.getSharedPreferences("reminder_info", Context.MODE_PRIVATE)
                val editor1 = sharedPreferences1.edit()
                val set = gson.toJson(newMemo)
                editor1.putString(newMemo.id,set)
                // commit writes the full memo JSON to "reminder_info" under the memo id
                // synchronously, whereas the apply calls above write in the background.
                editor1.commit()
            }
        }
    }
}
