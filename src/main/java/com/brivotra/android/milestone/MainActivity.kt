/*
 * Boots the main screen and the services behind it. initSdks starts the ad SDKs and keeps one
 * app-open manager per process. parseTime and scheduleReminder turn a 12-hour reminder string into
 * a broadcast alarm. onCreate applies the stored night mode, reads the locale, gets the Firebase
 * handles and asks Play about an app update, whose outcome goes to the result handlers.
 * onActivityResult then hands control to launchChatBot, which runs the startup coroutine.
 */
package com.brivotra.android.milestone

import app.ads.AppOpenManager
import alarm.AppUtils
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.callbacks.TaskSuccessListener
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.inmobi.sdk.InMobiSdk
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import app.dispatch3.EventDispatcher
import kotlinx.coroutines.launch
import listeners.InitCallback
import app.purchase.StepCounterActivity
import app.startup.InitializationListener
import app.startup.MainActivityResultHandler
import app.startup.MultiFailureListener
import app.startup.startupCoroutine
import java.util.Locale

class MainActivity : StepCounterActivity() {

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun initSdks(context: MainActivity) {
            // The mediation provider is set on the same shared instance before initializeSdk runs,
            // so initialisation starts with it in place.
            AppLovinSdk.getInstance(context).mediationProvider = "max"
            AppLovinSdk.getInstance(context)
                .initializeSdk(EventDispatcher(5))

            InMobiSdk.init(context, "YOUR_INMOBI_ACCOUNT_ID", null, InitCallback(7))

            MobileAds.initialize(context, InitializationListener(0))


            val application: Application = context.application
            // This cast throws if the manifest's application class is not MainApplication.
            // One manager per process: a later launch in the same process keeps it.
            if (appOpenManager?.application !== application) appOpenManager = AppOpenManager(application as MainApplication)
        }

        /**
         * Lives in the companion, so it outlasts any single activity instance; initSdks replaces
         * it only when the application object differs.
         */
        private var appOpenManager: AppOpenManager? = null

        @JvmStatic
        fun parseTime(context: MainActivity, userReminderTime: String): Pair<Int, Int> {
            val inputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val defaultTime: String = if (userReminderTime.isBlank()) {
                "00:00 AM"
            } else {
                userReminderTime
            }
            val time = inputFormat.parse(defaultTime)
            val (hour, minute) = outputFormat.format(time).split(":").map { it.toInt() }
            return Pair(hour, minute)
        }


        @JvmStatic
        fun scheduleReminder(context: MainActivity, userName: String, hour: Int, minute: Int) {
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Set reminder to trigger at the specified time (day by day)
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }

            // Check if the entered time has already passed for the current day, then set it for the next day
            val currentTime = Calendar.getInstance()
            // Example: at 14:00 a request for 09:00 builds today 09:00, which is already past, so
            // it moves to 09:00 tomorrow; a request for 18:00 stays today.
            if (calendar.before(currentTime) || currentTime.time.time == calendar.time.time) {
                calendar.add(Calendar.DAY_OF_MONTH, 1) // Set the time for the next day
            }

            // Intent for the BroadcastReceiver
            val intent = Intent(context, ReminderReceiver::class.java).apply {

                // The receiver gets a type tag, code 500 (matching the request code below) and the
                // user name.
                putExtra("type", "chatBot")
                putExtra("code", 500)
                putExtra("userName", userName)
                putExtra("stDate", "")
            }


            // Fixed request code for the reminder alarm
            val requestCode = 500
            // Because the request code is fixed, every call matches the same PendingIntent, since
            // extras are not part of the match. FLAG_UPDATE_CURRENT then swaps in the new extras.
            // Android 12 and later require a mutability flag.
            val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            // Schedule the alarm
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                flag
            )

            // Without the SCHEDULE_EXACT_ALARM grant it uses AppUtils.scheduleAlarm; with the
            // grant, AppUtils.scheduleExactAlarm gets the same calendar, manager and
            // PendingIntent.
            if (ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.SCHEDULE_EXACT_ALARM
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                AppUtils.scheduleAlarm(
                    calendar,
                    alarmManager,
                    0,
                    pendingIntent
                )
            } else {
                AppUtils.scheduleExactAlarm(
                    calendar,
                    alarmManager,
                    0,
                    pendingIntent
                )
            }
        }
    }

    val scope =
        lifecycleScope.launch {
        }

    private lateinit var config: Configuration
    var language: String = ""


    /**
     * Only RESULT_OK and RESULT_CANCELED go on to launchChatBot, whatever the request code; any
     * other result code does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val sharedPref = getSharedPreferences("isClose", MODE_PRIVATE)
                // commit writes synchronously, so isClose is already false in storage before
                // launchChatBot starts the startup coroutine.
                with(sharedPref.edit()) {
                    putBoolean("isClose", false)
                    commit()
                }
                launchChatBot()
            }

            Activity.RESULT_CANCELED -> {
                launchChatBot()
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = Color.parseColor("#5D47B4")
        window.statusBarColor = color
        installSplashScreen()
        setContentView(R.layout.persian_main_activity)
        config = resources.configuration


        // Takes the first configured locale and falls back to the second only when the first
        // prints as blank; language then keeps just the language code, such as "en".
        val local = if (config.locales[defaultValue].toString().isBlank()) {
            config.locales[1]
        } else {
            config.locales[0]

        }
        language = local.language


        // The lateinit handles declared at the bottom are assigned here, so reading them before
        // onCreate throws UninitializedPropertyAccessException.
        auth2 = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()


        appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo


        val sharedPreference = getSharedPreferences("displayMode", MODE_PRIVATE)
        // The stored mode defaults to "system"; a value that matches no branch leaves the current
        // night mode as it is.
        when (sharedPreference.getString("currentMode", "system")) {
            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            "dark" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "system" -> {
                // Below Android 10 (Q), the "system" choice maps to battery-saver-driven dark mode
                // instead of following the system setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }

        // The update query finishes asynchronously. On success the info goes through
        // TaskSuccessListener to the result handler, and on failure MultiFailureListener, bound to
        // this activity, handles it.
        val mainActivityResultHandler = MainActivityResultHandler(this, 0)
        appUpdateInfoTask
            .addOnSuccessListener(TaskSuccessListener(mainActivityResultHandler, 18))
            .addOnFailureListener(MultiFailureListener(this, 0))
    }


    fun launchChatBot() {
        // The coroutine belongs to lifecycleScope, so a startup still running stops when the
        // activity is destroyed.
        lifecycleScope.launch {
            startupCoroutine(this@MainActivity)
        }
    }

    lateinit var auth2: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    lateinit var appUpdateManager: AppUpdateManager


}
