package com.brivotra.android.milestone.ui.setting

import android.Manifest
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ads.ConsentManager
import app.callback.AdLoadListener
import app.callback.AdViewListener
import app.dispatch2.DispatchLambda
import app.goal.viewmodel.SnapshotListener
import app.messages.ViewUtils
import app.setting.EditFormViewModel
import app.setting.NoopClickAction
import app.setting.PermissionRowClickAction
import app.setting.SettingClickAction
import app.setting.SettingClickListener2
import app.setting.SettingResultHandler
import app.setting.SettingToggleListener
import app.ui.binding.SettingsScreenBinding
import com.applovin.mediation.ads.MaxAdView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import com.facebook.CallbackManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import java.time.LocalDate
import java.util.Calendar

/**
 * The settings hub (start page of the settings graph in SettingActivity). Its rows are handled by
 * app.setting's SettingClickListener2 / SettingClickAction / SettingToggleListener /
 * ReminderToggleListener / PermissionRowClickAction, and the results of the pages it opens by
 * SettingResultHandler (one case per launcher below).
 */
class SettingFragment : Fragment() {

    lateinit var binding: SettingsScreenBinding
    val viewModel: EditFormViewModel by activityViewModels()

    lateinit var mContext: Context
    lateinit var auth: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    lateinit var analytics: FirebaseAnalytics
    lateinit var googleMobileAdsConsentManager: ConsentManager

    /** The permission dialog opened by [showPermissionSettingDialog]. */
    lateinit var permissionSettingDialog: AlertDialog

    /** Facebook re-authentication before deleting the account. */
    var facebookHelper: CallbackManager? = null

    /** Google sign-in client for re-authentication before deleting the account. */
    val lazyLogger: Lazy<GoogleSignInClient> = lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(requireActivity(), options)
    }

    var maxAdView: MaxAdView? = null
    val adListener = AdViewListener(1)

    // Request codes of the reminder alarms (the same as BootReceiver re-arms after a reboot).
    val requestCodeStart = 1000
    val notificationRequestCode = 1000001
    val locationRequestCode = 1000002
    val alarmRequestCode = 1000003

    // Launchers, registered at construction; the number is the SettingResultHandler case.
    /** Google sign-in for re-authentication (case 0). */
    val backgroundLocationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 0).onActivityResult(it) }
    /** App details page opened for the location permission (case 1). */
    val reminderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 1).onActivityResult(it) }
    /** App notification settings opened from the reminder rows (case 2). */
    val locationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 2).onActivityResult(it) }
    /** App notification settings opened from the notification row (case 3). */
    val activityPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 3).onActivityResult(it) }
    /** Settings of the "Sting" notification channel (case 4). */
    val usageStatsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 4).onActivityResult(it) }
    /** App details page opened for the activity-recognition permission (case 5). */
    val notificationPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 5).onActivityResult(it) }
    /** Usage-access settings for screen time (case 6). */
    val exactAlarmLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 6).onActivityResult(it) }
    /** ACTIVITY_RECOGNITION request (case 7). */
    val overlayPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { SettingResultHandler(this, 7).onActivityResult(it) }
    /** Fine and coarse location request (case 8). */
    val appSettingsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { SettingResultHandler(this, 8).onActivityResult(it) }
    /** The geofence (home / office) settings screen (case 9). */
    private val geofenceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SettingResultHandler(this, 9).onActivityResult(it) }
    /** ACCESS_BACKGROUND_LOCATION request (case 10). */
    val signInLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { SettingResultHandler(this, 10).onActivityResult(it) }

    private var userRegistration: ListenerRegistration? = null

    override fun onDestroyView() {
        userRegistration?.remove()
        userRegistration = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook re-authentication reports through its callback manager.
        facebookHelper?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        analytics = FirebaseAnalytics.getInstance(mContext)
        googleMobileAdsConsentManager = ConsentManager.getInstance(mContext)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = Bundle()
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("setting_page_access", bundle)

        // The user's document fills the shared view model and the social switches.
        auth.currentUser?.uid?.let { uid ->
            userRegistration = firestore.collection("User").document(uid)
                .addSnapshotListener(SnapshotListener(this, 2))
        }

        // Rows
        binding.backupLayout.setOnClickListener(SettingClickListener2(this, 0))
        binding.languageLayout.setOnClickListener(SettingClickListener2(this, 1))
        binding.privacyText.setOnClickListener(SettingClickListener2(this, 2))
        binding.rateAppText.setOnClickListener(SettingClickListener2(this, 3))
        binding.infoIcon.setOnClickListener(SettingClickListener2(this, 5))
        binding.termsText.setOnClickListener(SettingClickListener2(this, 6))
        binding.privacyContainer.setOnClickListener(SettingClickListener2(this, 8))
        binding.signOutText.setOnClickListener(SettingClickListener2(this, 9))
        binding.signInLayout.setOnClickListener(SettingClickListener2(this, 10))
        binding.sendFeedback.setOnClickListener(SettingClickListener2(this, 13))
        binding.signOut.setOnClickListener(SettingClickListener2(this, 16))
        binding.deleteAccountText.setOnClickListener(SettingClickListener2(this, 18))
        binding.randomTestText.setOnClickListener(SettingClickListener2(this, 22))
        view.findViewById<View>(R.id.licenseText).setOnClickListener(SettingClickListener2(this, 4))
        view.findViewById<View>(R.id.openSourceLicensesText).setOnClickListener(SettingClickListener2(this, 7))
        view.findViewById<View>(R.id.privacyPolicyKoText).setOnClickListener(SettingClickListener2(this, 11))
        view.findViewById<View>(R.id.termsKoText).setOnClickListener(SettingClickListener2(this, 12))
        view.findViewById<View>(R.id.instagramText).setOnClickListener(SettingClickListener2(this, 14))
        view.findViewById<View>(R.id.developerSiteText).setOnClickListener(SettingClickListener2(this, 15))
        view.findViewById<View>(R.id.calendarPageText).setOnClickListener(SettingClickListener2(this, 17))
        view.findViewById<View>(R.id.profileOrSignUpText).setOnClickListener(SettingClickListener2(this, 19))
        view.findViewById<View>(R.id.profileOrSignUpText2).setOnClickListener(SettingClickListener2(this, 20))
        view.findViewById<View>(R.id.profileOrSignUpText3).setOnClickListener(SettingClickListener2(this, 21))
        // The profile card opens the profile editor; the language row the language page.
        binding.languageArrow.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_setting_to_changeLanguageFragment)
        }
        ViewUtils.setClickAction(binding.headerContainer, SettingClickAction(this, 14))

        // Permission rows (SettingResultHandler updates them after each request): health
        // (driveStatus*), screen time (signOut* with rateIcon) and location (drive* with aboutIcon).
        updatePermissionRows()

        // Switches: each check change installs the click handler for the new state.
        binding.reminderSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 0))
        // The user's document checks vibrateSwitch with socialInfo.profileOpen (SnapshotListener).
        binding.vibrateSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 1))
        binding.soundEnabled.setOnCheckedChangeListener(SettingToggleListener(this, 2))
        binding.emailEnabled.setOnCheckedChangeListener(SettingToggleListener(this, 4))
        binding.notificationSwitch.setOnCheckedChangeListener(SettingToggleListener(this, 5))
        binding.autoBackup.setOnCheckedChangeListener(SettingToggleListener(this, 3))

        val notificationsOn = hasNotificationPermission()
        binding.autoBackup.isChecked = notificationsOn
        binding.autoBackup.setOnClickListener(SettingClickListener2(this, 29))
        binding.emailEnabled.isChecked = notificationsOn && isReminderEnabled()
        binding.notificationSwitch.isChecked = notificationsOn && isSelveLinEnabled()
        viewModel.reminderEnabled.value = binding.emailEnabled.isChecked
        viewModel.selveLinEnabled.value = binding.notificationSwitch.isChecked
        binding.soundEnabled.isChecked = notificationsOn &&
            (NotificationManagerCompat.from(mContext).getNotificationChannel("Sting")?.importance
                ?: NotificationManagerCompat.IMPORTANCE_DEFAULT) != NotificationManagerCompat.IMPORTANCE_NONE

        updateLocationUi()

        // Banner: Google first; a failed load falls back to an AppLovin MAX banner.
        binding.adView.adListener = AdLoadListener(this, 1)
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    /** Notifications can be posted (POST_NOTIFICATIONS from API 33, the app switch below). */
    fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(mContext).areNotificationsEnabled()
        }
    }

    /** Usage access (screen time) is granted to this app. */
    fun hasUsageStatsPermission(): Boolean {
        val appOps = mContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mContext.packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** The three daily reminders are on (SP "reminder".enabled). */
    fun isReminderEnabled(): Boolean {
        return mContext.getSharedPreferences("reminder", Context.MODE_PRIVATE).getBoolean("enabled", false)
    }

    /** The daily-care reminder is on (SP "daily_care".set_daily_care_reminder). */
    fun isSelveLinEnabled(): Boolean {
        return mContext.getSharedPreferences("daily_care", Context.MODE_PRIVATE)
            .getBoolean("set_daily_care_reminder", false)
    }

    /**
     * Arms a daily reminder. slot 9, 2 and 6 are the fixed reminders at AM 9:00, PM 2:00 and
     * PM 6:00 (a time the user set is kept in prefs as "user_reminder_{slot}"); slot 8 is the
     * daily-care reminder ("daily_care_reminder_time", PM 08:00 by default). The alarm goes to
     * ReminderReceiver with the given type and re-arms itself there for the next day.
     */
    fun scheduleReminder(slot: Int, requestCode: Int, prefs: SharedPreferences, type: String) {
        val defaultTime = when (slot) {
            9 -> "AM 9:00"
            2 -> "PM 2:00"
            6 -> "PM 6:00"
            else -> "PM 08:00"
        }
        val key = if (slot == 8) "daily_care_reminder_time" else "user_reminder_$slot"
        val stored = prefs.getString(key, null)
        val time = if (stored.isNullOrBlank()) defaultTime else stored

        // "PM 2:00" gives 14:00; a malformed value falls back to the slot's default time.
        val (hour, minute) = parseTime(time) ?: parseTime(defaultTime)!!
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A time at or before now fires tomorrow.
        if (!calendar.after(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1)
        }

        val intent = Intent(mContext, ReminderReceiver::class.java).apply {
            putExtra("code", requestCode)
            putExtra("type", type)
            putExtra("title", mContext.getString(R.string.app_name))
        }
        val pendingIntent = PendingIntent.getBroadcast(
            mContext, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val exactAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
        if (exactAllowed) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    private fun parseTime(time: String): Pair<Int, Int>? {
        val parts = time.trim().split(" ")
        if (parts.size != 2) return null
        val clock = parts[1].split(":")
        if (clock.size != 2) return null
        var hour = clock[0].toIntOrNull() ?: return null
        val minute = clock[1].toIntOrNull() ?: return null
        if (parts[0] == "PM" && hour < 12) hour += 12
        if (parts[0] == "AM" && hour == 12) hour = 0
        return hour to minute
    }

    /** Cancels the alarm armed with requestCode for this intent. */
    fun cancelAlarm(requestCode: Int, intent: Intent, alarmManager: AlarmManager) {
        val pendingIntent = PendingIntent.getBroadcast(
            mContext, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /** Anonymous users are sent to sign-up for features that need an account. */
    fun openSignUp() {
        val intent = Intent(mContext, SignUpActivity::class.java)
        intent.putExtra("type", "setting")
        startActivity(intent)
    }

    /** Opens the home / office geofence screen; its result refreshes the location row. */
    fun openGeofenceSettings() {
        geofenceLauncher.launch(Intent(mContext, SetGeoFencingActivity::class.java))
    }

    /** The location row shows whether background location (or, before Q, location) is granted. */
    fun updateLocationUi() {
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        }
        binding.driveArrow.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                if (granted) R.drawable.green_circle_shadow3 else R.drawable.grey_circle_shadow3
            )
        )
        binding.driveContainer.background = ContextCompat.getDrawable(
            mContext, if (granted) R.drawable.green_circle3 else R.drawable.grey_circle
        )
        binding.aboutIcon.visibility = if (granted) View.GONE else View.VISIBLE
        ViewUtils.setClickAction(
            binding.driveLayout,
            if (granted) SettingClickAction(this, 17) else SettingClickAction(this, 1)
        )
    }

    /** The health and screen-time rows show whether their permission is granted. */
    private fun updatePermissionRows() {
        val healthGranted = ContextCompat.checkSelfPermission(
            mContext, Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
        binding.driveStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                if (healthGranted) R.drawable.green_circle_shadow else R.drawable.grey_circle_shadow
            )
        )
        binding.signupDrive.background = ContextCompat.getDrawable(
            mContext, if (healthGranted) R.drawable.green_circle else R.drawable.grey_circle
        )
        binding.feedbackIcon.visibility = if (healthGranted) View.GONE else View.VISIBLE
        ViewUtils.setClickAction(
            binding.driveStatusLayout,
            if (healthGranted) SettingClickAction(this, 19) else SettingClickAction(this, 21)
        )

        val screenTimeGranted = hasUsageStatsPermission()
        binding.signOutArrow.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                if (screenTimeGranted) R.drawable.green_circle_shadow2 else R.drawable.grey_circle_shadow2
            )
        )
        binding.signOutLayout.background = ContextCompat.getDrawable(
            mContext, if (screenTimeGranted) R.drawable.green_circle2 else R.drawable.grey_circle
        )
        binding.rateIcon.visibility = if (screenTimeGranted) View.GONE else View.VISIBLE
        ViewUtils.setClickAction(
            binding.signOutContainer,
            if (screenTimeGranted) NoopClickAction.SECOND else SettingClickAction(this, 23)
        )
    }

    /** Opens the permissions overview: health, location and screen time rows. */
    fun onPermissionItemClick() {
        showPermissionSettingDialog("Health", false)
    }

    /**
     * Shows the dialog for one permission ("Health", "Location" or "ScreenTime"). Its button asks
     * for the permission, or opens the settings page when openSettings is true.
     */
    fun showPermissionSettingDialog(permission: String, openSettings: Boolean) {
        val message = TextView(mContext).apply {
            val padding = (20 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = when (permission) {
                "Health" -> getString(R.string.tracker_permission_activity_description)
                "Location" -> getString(R.string.tracker_permission_commuting_description)
                else -> getString(R.string.tracker_permission_screen_time_description)
            }
        }
        val action = PermissionRowClickAction(this, permission, openSettings)
        permissionSettingDialog = AlertDialog.Builder(mContext)
            .setView(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> action.invoke(message) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
        permissionSettingDialog.show()
    }

    /**
     * Runs once re-authentication succeeded: stops the timer, deletes the user's plans, categories,
     * synchronized calendars and follow entries, then the account, then the user's document, and
     * goes to sign-up (DispatchLambda 7).
     */
    fun onAuthTaskSuccess() {
        val user = auth.currentUser ?: return
        val userDocument = firestore.collection("User").document(user.uid)

        mContext.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
            .edit().remove("current_timer").commit()
        mContext.startForegroundService(
            Intent(mContext, TimerService::class.java).putExtra("state", "DONE")
        )

        // Each query's deletes need the signed-in user, so the account waits for all of them.
        val deletes = listOf("action_plan_list", "category_list", "synchronized_calendar_list").map { name ->
            userDocument.collection(name).get().onSuccessTask { snapshot ->
                Tasks.whenAll(snapshot.documents.map { userDocument.collection(name).document(it.id).delete() })
            }
        }
        // The user is taken out of its followers' following_list while still signed in (the
        // clean-up reads the signed-in uid), and only then is the account deleted.
        Tasks.whenAllComplete(deletes).addOnCompleteListener {
            userDocument.collection("followers_list").get().addOnCompleteListener { task ->
                if (task.isSuccessful) SettingClickAction(this, 16).invoke(task.result)
                user.delete().addOnSuccessListener {
                    DispatchLambda(7, userDocument, this).invoke(null)
                }
            }
        }
    }
}
