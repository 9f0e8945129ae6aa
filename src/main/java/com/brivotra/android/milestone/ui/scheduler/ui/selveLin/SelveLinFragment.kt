package com.brivotra.android.milestone.ui.scheduler.ui.selveLin

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.UiCallback
import app.milestone.ui2.ItemBindingHolder
import app.milestone.ui2.FeedAdapter
import app.milestone.ui2.MultiViewTypeAdapter
import com.applovin.mediation.nativeAds.a_2
import app.ui.binding.HomeScreenBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import selvelin.RefreshSelveLinCoroutine
import selvelin.SelveLinClickHandler
import selvelin.SelveLinResultCallback
import selvelin.SelveLinViewModel
import selvelin.loadUserInfo
import java.time.LocalDate
import java.util.Calendar

/**
 * The daily-care tab ("action_goal_tap" of SchedulerActivity): today's sleep, steps, screen time,
 * commuting and working time against yesterday (history list), the stress triggers found in
 * them, the user's anxiety factors from the RenviNo test, the tests and the daily-care reminder.
 * Loading and clicks are handled by the selvelin package (RefreshSelveLinCoroutine,
 * SelveLinDataLoader, UsageStatsLoader, SelveLinClickHandler, SelveLinResultCallback, ...).
 */
class SelveLinFragment : Fragment() {

    lateinit var binding: HomeScreenBinding
    val viewModel: SelveLinViewModel by viewModels()

    lateinit var mContext: Context
    lateinit var auth: FirebaseAuth
    lateinit var fireStore: FirebaseFirestore
    lateinit var analytics: FirebaseAnalytics

    /** The history list (the today-spent-time rows). */
    lateinit var adapterForToday: FeedAdapter

    /** The stress triggers found in today's data (performList). */
    val stressAdapter = MultiViewTypeAdapter(MultiViewTypeAdapter.STRESS_TRIGGER_DIFF, 2)

    /** The permission dialog currently shown. */
    lateinit var permissionDialog: Dialog

    /** SP "daily_care": the daily-care reminder flag and time. */
    lateinit var sharedPreferences: SharedPreferences
    /** SP "signUp": whether the reminder tutorial is still due after sign-up. */
    lateinit var tutorialSpf: SharedPreferences
    /** SP "location": whether the location permission was asked before ("isFirst"). */
    lateinit var locationPermissionSpf: SharedPreferences

    /** Request code of the daily-care reminder alarm (the same as BootReceiver re-arms). */
    val reminderRequestCode = 1000
    private val amReminderCode = 1000001
    private val afternoonReminderCode = 1000002
    private val eveningReminderCode = 1000003

    // Launchers, registered at construction; the number is the SelveLinResultCallback case.
    /** Background-location explainer screen (case 0). */
    val backgroundLocationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 0).onActivityResult(it) }
    /** The RenviNo test; its result reloads the tab (case 2). */
    val renviNoActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 2).onActivityResult(it) }
    /** Usage-access settings for the screen time row (case 3). */
    val requestScreenTimeSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 3).onActivityResult(it) }
    /** POST_NOTIFICATIONS request (case 6). */
    val launcherThree: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { SelveLinResultCallback(this, 6).onActivityResult(it) }
    /** App details page for the activity-recognition permission (case 7). */
    val launcherEight: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 7).onActivityResult(it) }
    /** The same page opened from the steps and sleep rows (case 7). */
    val appSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 7).onActivityResult(it) }
    /** Fine and coarse location request (case 8). */
    val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { SelveLinResultCallback(this, 8).onActivityResult(it) }
    /** Background-location explainer opened from the header card (case 9). */
    val launcherNine: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SelveLinResultCallback(this, 9).onActivityResult(it) }
    /** ACCESS_BACKGROUND_LOCATION request (case 10). */
    val backgroundLocationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { SelveLinResultCallback(this, 10).onActivityResult(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_care, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        analytics = FirebaseAnalytics.getInstance(mContext)
        sharedPreferences = mContext.getSharedPreferences("daily_care", Context.MODE_PRIVATE)
        tutorialSpf = mContext.getSharedPreferences("signUp", Context.MODE_PRIVATE)
        locationPermissionSpf = mContext.getSharedPreferences("location", Context.MODE_PRIVATE)
        return binding.getRoot() // the view root; binding.root is the dailyCareRoot FrameLayout field
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = Bundle()
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("daily_care_page_access", bundle)

        adapterForToday = FeedAdapter(this)
        binding.historyList.adapter = adapterForToday
        binding.itemList.adapter = stressAdapter

        // The tab's buttons; the number is the SelveLinClickHandler case.
        binding.reportTestExplain.setOnClickListener { SelveLinClickHandler(this, 3).invoke(it) }
        binding.reportTestResult.setOnClickListener { SelveLinClickHandler(this, 4).invoke(it) }
        binding.leftActionButton.setOnClickListener { SelveLinClickHandler(this, 2).invoke(it) }
        binding.centerActionText.setOnClickListener(a_2(this, 16))
        binding.emptyButton.setOnClickListener { SelveLinClickHandler(this, 1).invoke(it) }
        binding.historyRightText.setOnClickListener { SelveLinClickHandler(this, 5).invoke(it) }
        binding.footerText.setOnClickListener { SelveLinClickHandler(this, 7).invoke(it) }
        binding.rightActionButton.setOnClickListener { toggleReminder() }
        viewModel.title.observe(viewLifecycleOwner) { binding.historyRightText.text = it.ifEmpty { getString(R.string.daily_care_refresh) } }
        // The anxiety factors of the RenviNo test, on its result panel.
        viewModel.subtitle.observe(viewLifecycleOwner) { binding.levelBadgeText.text = it }
        refreshReminderViews()

        // After sign-up the reminder tutorial is shown once (SelveLinResultCallback case 4).
        if (tutorialSpf.getBoolean("signUp", false)) {
            SelveLinResultCallback(this, 4).onActivityResult(null)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loadUserInfo()
            SelveLinClickHandler(this@SelveLinFragment, 0).invoke(Unit)
            reloadData()
        }
    }

    /** The reminder switch of the tab: on arms the daily-care alarm, off cancels it. */
    fun toggleReminder() {
        if (sharedPreferences.getBoolean("set_daily_care_reminder", false)) {
            sharedPreferences.edit().putBoolean("set_daily_care_reminder", false).commit()
            val intent = Intent(mContext, ReminderReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                mContext, reminderRequestCode, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
            )
            if (pendingIntent != null) {
                (mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                pendingIntent.cancel()
            }
        } else {
            SelveLinResultCallback(this, 5).onActivityResult(null)
        }
        refreshReminderViews()
    }

    /** Reloads the whole tab: plans, sleep, steps, screen time and location times. */
    suspend fun reloadData() {
        RefreshSelveLinCoroutine(this)
        adapterForToday.submitList(viewModel.history.toList())
        stressAdapter.submitList(viewModel.performList.value?.toList())
        binding.countText.text = getString(R.string.daily_care_stress_count, viewModel.performList.value?.size ?: 0)
    }

    /** Called when the chat leads to this tab ("CLICK_DAILY_CARE"): the tab loads its data again. */
    fun changeToSwitch() {
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { reloadData() }
    }

    /**
     * Loads today's plans and the categories (work / not work) of `User/{uid}`, and builds the
     * today-spent-time rows of the history list.
     */
    suspend fun loadSelveLinData() {
        val uid = auth.currentUser?.uid ?: return
        val user = fireStore.collection("User").document(uid)
        viewModel.tasks.value = user.collection("action_plan_list").get().await()
            .toObjects(ActionPlan::class.java)
        viewModel.goals.value = user.collection("category_list").get().await()
            .toObjects(Category::class.java)

        val today = LocalDate.now().toString()
        val yesterday = LocalDate.now().minusDays(1).toString()
        val sleep = mContext.getSharedPreferences("SleepDataInfo", Context.MODE_PRIVATE)
        val steps = mContext.getSharedPreferences("stepsData", Context.MODE_PRIVATE)
        val screen = mContext.getSharedPreferences("ScreenTimeData", Context.MODE_PRIVATE)

        val rows = mutableListOf(
            ReportTodaySpentTimeData(
                getString(R.string.activity_title_sleep),
                sleep.getString(today, "0")?.toIntOrNull() ?: 0,
                sleep.getString(yesterday, "0")?.toIntOrNull() ?: 0,
                "SleepTime"
            ),
            ReportTodaySpentTimeData(
                getString(R.string.daily_care_steps), steps.getInt(today, 0), steps.getInt(yesterday, 0), "WalkingTime"
            ),
            ReportTodaySpentTimeData(
                getString(R.string.daily_care_screen_time), screen.getInt(today, 0), screen.getInt(yesterday, 0), "ScreenTime"
            ),
            commutingRow(),
            workingRow()
        )
        viewModel.history.clear()
        viewModel.history.addAll(rows)
    }

    /** Commute minutes today: home exit to office entry plus office exit to home entry. */
    private fun commutingRow(): ReportTodaySpentTimeData {
        val geofence = mContext.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE)
        val seconds = geofence.getLong("go_to_work_time", 0L) + geofence.getLong("leave_work_time", 0L)
        return ReportTodaySpentTimeData(
            getString(R.string.activity_title_commuting), (seconds / 60).toInt(), 0, "CommutingTime"
        )
    }

    /** Minutes spent inside the office geofence today and yesterday. */
    private fun workingRow(): ReportTodaySpentTimeData {
        val geofence = mContext.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE)
        val today = geofence.getLong("companyGeofence_stay_${LocalDate.now()}", 0L)
        val yesterday = geofence.getLong("companyGeofence_stay_${LocalDate.now().minusDays(1)}", 0L)
        return ReportTodaySpentTimeData(
            getString(R.string.work_intensity_working_time), (today / 60).toInt(), (yesterday / 60).toInt(), "WorkingTime"
        )
    }

    /** Refreshes the commuting row from the geofence data. */
    fun updateCommutingTime() {
        replaceRow(commutingRow())
    }

    /** Refreshes the working-time row from the geofence data. */
    fun updateWorkingTime() {
        replaceRow(workingRow())
    }

    private fun replaceRow(row: ReportTodaySpentTimeData) {
        val index = viewModel.history.indexOfFirst { it.type == row.type }
        if (index >= 0) viewModel.history[index] = row else viewModel.history.add(row)
        if (this::adapterForToday.isInitialized) adapterForToday.submitList(viewModel.history.toList())
    }

    /** Location became available: the location rows show data again. */
    fun updateLocationSetting() {
        locationPermissionSpf.edit().putBoolean("isFirst", false).apply()
        updateCommutingTime()
        updateWorkingTime()
    }

    /** The location permissions are granted: on to the home / office geofence setup. */
    fun onLocationPermissionGranted() {
        if (this::permissionDialog.isInitialized) permissionDialog.dismiss()
        backgroundLocationLauncher.launch(
            Intent(mContext, com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity::class.java)
        )
    }

    /** Foreground location is granted: ask for background location (from Android 10 on). */
    fun continueLocationRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            backgroundLocationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            updateLocationSetting()
        }
    }

    /**
     * A "no data" button of a history row opens the report dialog of that row (UiCallback 18),
     * whose Next asks for the permission the row needs (DispatchLambda 16).
     */
    fun onNoDataClick(holder: Any, item: ReportTodaySpentTimeData) {
        UiCallback(18, (holder as ItemBindingHolder).owner, holder, item).invoke(null)
    }

    /**
     * Stores one stress signal of today in `User/{uid}/daily_stamp/{yyyy-MM-dd}` as
     * "{group}Count.{key}" (read back by the chatbot's stamp history).
     */
    fun updateDailyStamp(key: String, group: String, value: Boolean) {
        val uid = auth.currentUser?.uid ?: return
        fireStore.collection("User").document(uid)
            .collection("daily_stamp").document(LocalDate.now().toString())
            .set(mapOf("${group}Count" to mapOf(key to value)), com.google.firebase.firestore.SetOptions.merge())
    }

    /** Header card that leads to the chatbot. */
    fun bindChatBotCard() {
        binding.title.text = getString(R.string.app_name)
        binding.headerRightIcon.setImageResource(R.drawable.ic_default_circle_profile_image)
    }

    /** Header card that leads to the location (commuting) report. */
    fun bindReportCard() {
        binding.title.text = getString(R.string.tracker_permission_commuting_title)
        binding.headerRightIcon.setImageResource(R.drawable.ic_tracker_commuting_dark)
    }

    /** Arms the three fixed daily reminders (AM 9:00, PM 2:00, PM 6:00). */
    fun scheduleReminders() {
        scheduleDaily(amReminderCode, 9, 0, "reminder")
        scheduleDaily(afternoonReminderCode, 14, 0, "reminder")
        scheduleDaily(eveningReminderCode, 18, 0, "reminder")
    }

    /** Arms the daily-care reminder at its stored time ("PM 08:00" unless changed). */
    fun scheduleSelveLinReminder() {
        val time = sharedPreferences.getString("daily_care_reminder_time", "PM 08:00") ?: "PM 08:00"
        val parts = time.split(" ")
        val clock = parts.getOrNull(1)?.split(":")
        var hour = clock?.getOrNull(0)?.toIntOrNull() ?: 8
        val minute = clock?.getOrNull(1)?.toIntOrNull() ?: 0
        if (parts.firstOrNull() == "PM" && hour < 12) hour += 12 else if (parts.firstOrNull() == "AM" && hour == 12) hour = 0
        scheduleDaily(reminderRequestCode, hour, minute, "daily_care_reminder")
        sharedPreferences.edit().putBoolean("set_daily_care_reminder", true).apply()
    }

    /** Notifications were allowed: turns the daily-care reminder on. */
    fun setupReminder() {
        scheduleSelveLinReminder()
    }

    /** Shows the reminder state after the notification permission changed. */
    fun refreshReminderViews() {
        val enabled = sharedPreferences.getBoolean("set_daily_care_reminder", false)
        binding.rightActionIcon.setImageResource(
            if (enabled) R.drawable.green_circle_shadow3 else R.drawable.grey_circle_shadow
        )
    }

    private fun scheduleDaily(code: Int, hour: Int, minute: Int, type: String) {
        val intent = Intent(mContext, ReminderReceiver::class.java).apply {
            putExtra("code", code)
            putExtra("type", type)
            putExtra("title", getString(R.string.app_name))
        }
        val pendingIntent = PendingIntent.getBroadcast(
            mContext, code, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (!calendar.after(Calendar.getInstance())) calendar.add(Calendar.DATE, 1)
        val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    /** Shows the release note / announcement image. */
    fun showReleaseNoteDialog(language: String, drawable: Drawable) {
        val image = ImageView(mContext).apply {
            setImageDrawable(drawable)
            adjustViewBounds = true
            contentDescription = language
        }
        AlertDialog.Builder(mContext)
            .setView(image)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
