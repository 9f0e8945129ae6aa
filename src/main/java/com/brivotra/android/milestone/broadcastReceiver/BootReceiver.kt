/*
 * Rebuilds the app's geofences, sleep tracking and alarms from saved SharedPreferences when the
 * device finishes booting or the app package is replaced. onReceive reads stored home and company
 * coordinates and passes them through buildGeofence into addGeofence3. It then starts sleep
 * segment updates, or on older systems registers a DateChangeReceiver. Next it re-arms the daily
 * care alarm, the three fixed reminders through scheduleReminderAt, and one SchedulerActivity
 * alarm per stored ActionPlan. The geofencingClient field must be set before addGeofence3 runs,
 * and every alarm picks exact or inexact scheduling by whether SCHEDULE_EXACT_ALARM is granted.
 */
package com.brivotra.android.milestone.broadcastReceiver

import alarm.AppUtils
import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.icu.util.Calendar
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SleepSegmentRequest
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity

/**
 * Holds no state between broadcasts apart from the two lateinit fields, which onReceive assigns
 * again on each matching broadcast.
 */
class BootReceiver: BroadcastReceiver() {

    /**
     * Assigned in onReceive before either addGeofence3 call; calling addGeofence3 earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var geofencingClient: GeofencingClient
    /**
     * Points at GeofenceAddressPrefs, where the presence of home_address or company_address
     * decides whether that geofence is rebuilt.
     */
    private lateinit var addressSpf: SharedPreferences

    companion object{
        //zeroCode : reminder 생성시 전달해야 하는 requestCode가 없는 경우, getActivity 또는 getBroadcast를 위해서 전달
        const val zeroCode = 0
    }

    //requestCode
    private val selveLinCode = 1000
    /**
     * The three fixed-reminder request codes; scheduleReminderAt picks one by matching the time
     * string, so each of the three PendingIntents stays distinct.
     */
    private val amReminderCode = 1000001
    private val afternoonReminderCode = 1000002
    private val eveningReminderCode = 1000003
    /**
     * Any other action is ignored, and context!! throws if a matching broadcast arrives with a
     * null context.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        //시스템이 기기를 부트한 경우 시스템 브로드 케스트 receiver를 받아올 수 있다. 이를 트리거로 활용한다.
        if(intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_LOCKED_BOOT_COMPLETED  || intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED){

            //geofence 등록을 위해서 geofencingClient 초기화
            geofencingClient = LocationServices.getGeofencingClient(context!!)
            // The key checks below only test for the address key, yet the coordinates are read
            // from separate latitude and longitude keys.
            addressSpf = context.getSharedPreferences("GeofenceAddressPrefs", Context.MODE_PRIVATE)

            //등록된 geofence 및 sleep broadcast 등록
            if(addressSpf.contains("home_address")){
                val homeLatitude = addressSpf.getString("home_latitude", "").toString()
                val homeLongitude = addressSpf.getString("home_longitude", "").toString()
                // The geofence is built first, then registered only if ACCESS_FINE_LOCATION is
                // granted; otherwise addGeofence3 does nothing.
                addGeofence3(buildGeofence("homeGeofence", homeLatitude.toDouble(), homeLongitude.toDouble()), context!!)
            }

            // Same path as the home geofence, but under the companyGeofence request id and the
            // company_ coordinate keys.
            if(addressSpf.contains("company_address")){
                val homeLatitude = addressSpf.getString("company_latitude", "").toString()
                val homeLongitude = addressSpf.getString("company_longitude", "").toString()
                addGeofence3(buildGeofence("companyGeofence", homeLatitude.toDouble(), homeLongitude.toDouble()), context!!)
            }

            // The app keeps these prefs in its default (credential) storage, readable once
            // BOOT_COMPLETED arrives after the unlock.
            val directRebootContext = context

            //권한 확인
            val permission = Manifest.permission.ACTIVITY_RECOGNITION
            // Without ACTIVITY_RECOGNITION neither sleep updates nor the DateChangeReceiver are
            // set up, but the alarm steps below still run.
            if(ContextCompat.checkSelfPermission(directRebootContext, permission) == PackageManager.PERMISSION_GRANTED){

                //q 버전 이상은 sleepSegmentUpdate 진행, 미만은 activity update 불가능함으로 대체 방안 필요
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // Request code 0 with a SleepReceiver intent matches what DateChangeReceiver
                    // builds, so both places refer to the same PendingIntent.
                    val pendingIntent = PendingIntent.getBroadcast(
                        directRebootContext,//getBroadcast에 사용할 context
                        zeroCode, //주로 0으로 설정
                        Intent(directRebootContext, SleepReceiver::class.java),//이벤트 발생시 작업 지정
                        PendingIntent.FLAG_MUTABLE,
                    )

                    // Both listeners are empty, so a failed sleep registration is silently
                    // dropped.
                    ActivityRecognition.getClient(directRebootContext)
                        .requestSleepSegmentUpdates(
                            pendingIntent,
                            SleepSegmentRequest.getDefaultSleepSegmentRequest()
                        )
                        .addOnSuccessListener {
                            //sleep api 상태 callback
                        }
                        .addOnFailureListener {
                            // 등록 실패
                        }
                }else{
                    //리부트 이후 날짜 변경 브로드 케스트 수신
                    val intentFilter = IntentFilter().apply {
                        // Before Q, the ACTION_DATE_CHANGED handler resets the
                        // performanceRatePopUp keys and rolls step counts, but its own sleep
                        // re-request only runs on Q and above.
                        addAction(Intent.ACTION_DATE_CHANGED)
                    }
                    // Registered at runtime on the application context rather than declared, so it
                    // only receives date changes while that registration lives.
                    val dateChangeReceiver = DateChangeReceiver()
                    //context에 receiver 등록
                    directRebootContext.applicationContext.registerReceiver(dateChangeReceiver, intentFilter)
                }

            }

            //데이터 설정
            val reminderInfoSpf = directRebootContext.getSharedPreferences("reminder_info", Context.MODE_PRIVATE)
            // reminder_code is keyed by the same ids as reminder_info and holds ReminderInfo JSON,
            // whose code is reused as the PendingIntent request code.
            val reminderCodeSpf = directRebootContext.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)
            val gson = GsonBuilder().create()

            //daily care
            val selveLinSpf = directRebootContext.getSharedPreferences("daily_care", Context.MODE_PRIVATE)

            // The daily care alarm is re-armed only when set_daily_care_reminder was saved as
            // true; the default false skips it.
            if(selveLinSpf.getBoolean("set_daily_care_reminder", false)){
                //daily_care_reminder_time에 등록된 시간 정보를 가져온다. 없으면 기본값 사용
                val user_reminder_time = if (selveLinSpf.contains("daily_care_reminder_time")) selveLinSpf.getString("daily_care_reminder_time", "PM 08:00") else "PM 08:00"

                // The string is expected as "AM|PM hh:mm"; a value without a space or colon makes
                // the index or toInt calls below throw.
                user_reminder_time?.let {

                    // 시간 정보가 있는 경우 알람 시간 설정
                    val re_time_msg = it.split(" ")
                    // For example "PM 08:00" splits into "PM" and "08:00", giving hour 8 and
                    // minute 0.
                    val re_time_meridiem = re_time_msg[0] // "AM" 또는 "PM" 정보
                    val re_time_details = re_time_msg[1].split(":") // 시간과 분 정보
                    var re_hour = re_time_details[0].toInt()
                    val re_minute = re_time_details[1].toInt()

                    // AM 또는 PM 정보에 따라 시간 조정
                    if (re_time_meridiem == "PM") {
                        // PM moves the hour into 24-hour form, so 8 becomes 20 and 12 stays 12.
                        re_hour = re_hour % 12 + 12
                    }

                    // 현재 시간
                    val calendar = Calendar.getInstance()

                    // 알람 관련 설정
                    val alarmManager = directRebootContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // Starts from today at the chosen hour and minute with seconds cleared; the
                    // check below moves it to tomorrow if that moment has already passed.
                    val setCalendar = Calendar.getInstance().apply {
                        timeInMillis = System.currentTimeMillis()
                        set(Calendar.HOUR_OF_DAY, re_hour)
                        set(Calendar.MINUTE, re_minute)
                        set(Calendar.SECOND, 0) //초 날리기
                    }

                    // For example, at 21:10 a 20:00 target is in the past, so the alarm is set for
                    // 20:00 the next day.
                    if (setCalendar.before(calendar) || calendar.time == setCalendar.time) {
                        setCalendar.add(Calendar.DATE, 1)
                    }

                    // The code extra 1000 matches the PendingIntent request code, so
                    // ReminderReceiver sees the same number it was scheduled under.
                    val intent = Intent(directRebootContext, ReminderReceiver::class.java).apply {
                        this.putExtra("code", selveLinCode)
                        this.putExtra("type", "reminder")
                        this.putExtra("title", "Milestone")
                    }

                    // selveLinCode 1000 does not clash with 1000001–1000003, so daily care and
                    // fixed reminders never replace each other.
                    val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(directRebootContext, selveLinCode, intent, PendingIntent.FLAG_MUTABLE) else PendingIntent.getBroadcast(directRebootContext, selveLinCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)


                    // When exact alarms are not allowed, the plain scheduleAlarm path is used
                    // instead of scheduleExactAlarm.
                    val permission = Manifest.permission.SCHEDULE_EXACT_ALARM

                    val check = ContextCompat.checkSelfPermission(directRebootContext, permission)

                    if(check != PackageManager.PERMISSION_GRANTED){
                        AppUtils.scheduleAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
                    }else{
                        AppUtils.scheduleExactAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
                    }
                }
            }

            //타스커 reminder
            val taskerReminder = directRebootContext.getSharedPreferences("reminder", Context.MODE_PRIVATE)


            // The fixed reminders are skipped unless the reminder prefs hold enabled = true.
            val enabled = taskerReminder?.getBoolean("enabled", false) ?: false

            if (enabled) {
                val reminderTimeSpf = directRebootContext.getSharedPreferences("reminder_time_info", Context.MODE_PRIVATE)

                val reminder9 = reminderTimeSpf?.getString("user_reminder_9", "")
                val reminder2 = reminderTimeSpf?.getString("user_reminder_2", "")
                val reminder6 = reminderTimeSpf?.getString("user_reminder_6", "")


                // Each call parses its own time and uses its own request code (1000001 to
                // 1000003), so the three alarms do not replace one another.
                scheduleReminderAt(directRebootContext, "AM 9:00")
                scheduleReminderAt(directRebootContext, "PM 2:00")
                scheduleReminderAt(directRebootContext, "PM 6:00")
            }

            //reminder_info에 등록된 일정 정보를 가져온다.
            reminderInfoSpf?.all?.forEach { (rId, actionPlanJsonString) ->

                if(actionPlanJsonString.toString().isNotBlank()){

                    // Each reminder_info value is ActionPlan JSON keyed by its id; blank values
                    // are skipped, and malformed JSON makes Gson throw, which stops the remaining
                    // entries.
                    val actionPlan = gson.fromJson(actionPlanJsonString.toString(), ActionPlan::class.java)

                    // A missing key returns the "" default and falls through to a clock-based
                    // code.
                    val existingCode = reminderCodeSpf?.getString(rId, "")

                    // A non-blank entry in reminder_code (ReminderInfo JSON) gives the code;
                    // otherwise a new one is made from the clock.
                    val code = if(!existingCode.isNullOrBlank()){
                        reminderCodeSpf?.getString(rId, "")?.let {
                            if (it.isNotBlank()) {
                                // Reusing the stored code gives the same request code as before,
                                // so for the same activity intent getActivity returns the same
                                // PendingIntent slot.
                                val reminderInfo = gson.fromJson(it, ReminderInfo::class.java)
                                reminderInfo.code
                            } else {
                                System.currentTimeMillis().toInt()
                            }
                        }
                    }else{
                        // toInt keeps only the low 32 bits of the millisecond clock, so the code
                        // can be negative and differs on each boot.
                        System.currentTimeMillis().toInt()
                    }

                    // The extras built below describe the repeat pattern; rpt_rule takes
                    // precedence over rpt_day when both are set.
                    val intent = Intent(directRebootContext, SchedulerActivity::class.java)

                    if(actionPlan.rpt_rule.isNotEmpty()){
                        //반복주기 유형
                        val freqType = actionPlan.rpt_rule["freq"]
                        // freqType and interval are always put, while the remaining rule fields
                        // are added only when their keys exist.
                        val interval = actionPlan.rpt_rule["interval"]

                        val byDay = actionPlan.rpt_rule["byDay"]
                        val byMonth = actionPlan.rpt_rule["byMonth"]
                        val byMonthDay = actionPlan.rpt_rule["byMonthDay"]

                        //종료 값
                        val count = actionPlan.rpt_rule["count"]
                        val until = actionPlan.rpt_rule["until"]

                        intent.apply {
                            //scheduler activty에서 반복 일자 정보에 접근할 수 있는 type정보 전달
                            this.putExtra("type", "customRepeat")

                            //반복일자를 설정하기 위한 프로퍼티들 전달
                            //ex. daily, weekly와 같은 값이 들어가 있음
                            this.putExtra("freqType", freqType)

                            this.putExtra("interval", interval)

                            //freq type정보에 따라서 다른 정보 값이 들어 있음, null이 아닐 경우에만 값 전달
                            byDay?.let { this.putExtra("byDay", byDay) }

                            //매월 1일, 매년 1월 1일을 받을 범주
                            byMonth?.let { this.putExtra("byMonth", byMonth) }

                            // byMonth and byMonthDay are passed through unchanged, whatever
                            // freqType is.
                            byMonthDay?.let { this.putExtra("byMonthDay", byMonthDay) }

                            //반복 횟수
                            count?.let {this.putExtra("count", it)}

                            //until 날짜
                            until?.let {this.putExtra("until", it)}

                        }

                    }else{

                        // rpt_day maps day names to selection flags; if no day is selected, the
                        // plan is treated as a one-time event.
                        val reminderDays = actionPlan.rpt_day

                        if(reminderDays.containsValue(true)){

                            // Only the selected day keys are kept, in the map's iteration order.
                            val filteredReminderDates = arrayListOf<String>()

                            //전달 데이터를 하나씩 확인
                            actionPlan.rpt_day.forEach { (day, isSelected) ->
                                if(isSelected) filteredReminderDates.add(day)
                            }
                            //알람하고자 하는 정보를 전달하기 위해서 intent에 put
                            intent.apply {
                                // The list travels as a String ArrayList extra under repeatDates.
                                this.putExtra("type", "weeklyRepeat")
                                this.putExtra("repeatDates", filteredReminderDates)
                            }
                        }else{
                            //일회성 이벤트 알람이라는 정보를 전달한다.
                            intent.putExtra("type", "notRepeat")
                        }
                    }
                    // These four extras are added in all three repeat cases.
                    intent.putExtra("title", actionPlan.title)
                    intent.putExtra("stDate", actionPlan.st_date)
                    intent.putExtra("edDate", actionPlan.ed_date)
                    intent.putExtra("code", code)

                    //알람 시간 정보 받기
                    val reminderStFormat = actionPlan.reminder[0]

                    // Only the first reminder entry is used, and an empty reminder list throws
                    // here. For example "PM 3:30" yields hour 15 and minute 30.
                    val parts = reminderStFormat.split(" ")
                    val meridiem = parts[0]//메로디엄 정보
                    val timeParts = parts[1].split(":")//시분 정보
                    // On the AM side, hour %= 12 turns "AM 12:05" into 00:05, while "AM 9:00"
                    // stays 9.
                    var hour = timeParts[0].toInt()
                    val minute = timeParts[1].toInt()
                    if (meridiem == "PM") hour = hour % 12 + 12 else hour %= 12// hour값이 하루 24시간을 넘길 경우 다음날로 넘어감

                    // Built the same way as the daily care time: today at hour:minute with seconds
                    // cleared, moved to tomorrow further down if it has passed.
                    val setCalendar = Calendar.getInstance().apply {
                        timeInMillis = System.currentTimeMillis()
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                        set(Calendar.SECOND, 0)
                    }

                    val currentCalendar = Calendar.getInstance()

                    intent.putExtra("type", "alarm")

                    // From Android 12 a PendingIntent must declare its mutability, hence
                    // FLAG_MUTABLE there and FLAG_UPDATE_CURRENT below it.
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            directRebootContext,
                            code!!,
                            intent,
                            PendingIntent.FLAG_MUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(
                            directRebootContext,
                            code!!,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT //같은 대상을 가진 pendingIntent의 기존 값은 갱신됨 (ex. intent, option)
                        )
                    }

                    val permission = Manifest.permission.SCHEDULE_EXACT_ALARM

                    val check = ContextCompat.checkSelfPermission(context, permission)

                    val alarmManager = directRebootContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    //설정 시간이 이미 지났을 경우 그다음 날로 설정
                    if (setCalendar.before(currentCalendar) ||  currentCalendar.time == setCalendar.time) {
                        // For example, at 10:00 an "AM 9:00" plan moves to 09:00 the next day.
                        setCalendar.add(Calendar.DATE, 1)
                    }

                    // Uses the same exact-or-inexact choice as the daily care alarm.
                    if(check != PackageManager.PERMISSION_GRANTED){
                        AppUtils.scheduleAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
                    }else{
                        AppUtils.scheduleExactAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
                    }

                }
            }
        }

    }

    //타스커 reminder 알람 등록
    private fun scheduleReminderAt(context: Context, time: String) {
        // Only the three hard-coded times reach this method, for example "PM 2:00" becomes hour 14
        // and "AM 9:00" stays 9.
        val parts = time.split(" ")
        val meridiem = parts[0]
        val timeParts = parts[1].split(":")
        var hour = timeParts[0].toInt()
        val minute = timeParts[1].toInt()
        if (meridiem == "PM") hour += 12

        val setCalendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        val currentCalendar = Calendar.getInstance()
        // A time that has already passed today is pushed one day ahead.
        if (setCalendar.before(currentCalendar) || currentCalendar.time == setCalendar.time) {
            setCalendar.add(Calendar.DATE, 1)
        }

        //time 문자열을 기준으로 requestCode 분기
        val requestCode = when (time) {
            "AM 9:00" -> amReminderCode//1000001
            "PM 2:00" -> afternoonReminderCode//1000002
            "PM 6:00" -> eveningReminderCode//1000003
            else -> amReminderCode
        }

        // The code extra equals the request code, and the title comes from the app_name string
        // resource rather than a literal.
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            this.putExtra("code", requestCode)
            this.putExtra("type", "reminder")
            this.putExtra("title", context.getString(R.string.app_name))
        }

        // The request code and the ReminderReceiver target together identify this PendingIntent,
        // so rescheduling the same time reuses it.
        val pendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_MUTABLE)
        }else{
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Uses the same exact-or-inexact choice as the other alarms in this receiver.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val permission = Manifest.permission.SCHEDULE_EXACT_ALARM

        val check = ContextCompat.checkSelfPermission(context, permission)

        if(check != PackageManager.PERMISSION_GRANTED){
            AppUtils.scheduleAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
        }else{
            AppUtils.scheduleExactAlarm(setCalendar, alarmManager, zeroCode, pendingIntent)
        }
    }

    //geofence 생성
    private fun buildGeofence(geofenceId: String, latitude: Double, longitude: Double) = Geofence.Builder()
        .setRequestId(geofenceId)
        .setCircularRegion(//허용 범위에 대한 수치 설정
            latitude,
            longitude,
            100.0f //주소지 중심에서 몇 meter 안에서 어떤 활동이 있는지 감지
        )//지오펜스 등록 시간에 대한 설정
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setTransitionTypes(//감지하고자 하는 지오펜싱 타입 전달
            Geofence.GEOFENCE_TRANSITION_ENTER or
                    Geofence.GEOFENCE_TRANSITION_EXIT
        )
        .build()

    /**
     * Registers the geofence only when ACCESS_FINE_LOCATION is granted, and uses the
     * geofencingClient field, so onReceive must assign it first. INITIAL_TRIGGER_ENTER fires an
     * enter event at once if the device is already inside the 100 m circle. Home and company calls
     * both pass request code 0 with the same GeofenceBroadcastReceiver intent, so they share one
     * PendingIntent and both deliver to that receiver. Both listeners are empty, so a failed
     * registration is dropped silently.
     */
    private fun addGeofence3(geofence: Geofence, context: Context) {

        val permission = ACCESS_FINE_LOCATION
        if(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            geofencingClient.addGeofences(
                GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(geofence)
                    .build(),
                PendingIntent.getBroadcast(
                    context,
                    //requestCode (PendingIntent를 구별하기 위한 코드),
                    0,
                    Intent(context, GeofenceBroadcastReceiver::class.java),
                    //pendingIntent 속성
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_MUTABLE
                )
            )
                .addOnSuccessListener {
                    //geofence 등록 callback
                }
                .addOnFailureListener {
                    // 등록 실패
                }
        }
    }
}
