package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.icu.util.Calendar
import android.os.Looper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.GeofencingClient
import com.google.gson.Gson
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Job 56: after a restart of the phone, the stored reminders, geofences and the Sleep API request are back. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @After
    fun leave() = AppHost.leave()

    companion object {
        private val app get() = AppHost.app
        private fun prefs(name: String) = app.getSharedPreferences(name, 0)
        val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

        /**
         * What the app stores before the restart: home and work addresses (SetGeoFencingActivity), the
         * daily-care reminder, and two plans with reminders as the plan editor keeps them (SP
         * reminder_info and reminder_code): a weekly one and a one-off.
         */
        fun stored() {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
            prefs("GeofenceAddressPrefs").edit().putString("home_address", "1 Main St").putString("home_latitude", "37.5")
                .putString("home_longitude", "127.0").commit()
            prefs("daily_care").edit().putBoolean("set_daily_care_reminder", true)
                .putString("daily_care_reminder_time", "PM 08:00").commit()
            val today = LocalDate.now().toString()
            listOf(ActionPlan(id = "p-gym", title = "Gym", st_date = today, ed_date = today, reminder = mutableListOf("AM 7:15"),
                    rpt_day = mutableMapOf("Mon" to true, "Tue" to false, "Wed" to true)) to 41,
                ActionPlan(id = "p-read", title = "Read", st_date = today, ed_date = today, reminder = mutableListOf("PM 9:05")) to 42)
                .forEach { (plan, code) ->
                    prefs("reminder_code").edit().putString(plan.id, Gson().toJson(ReminderInfo(plan.id, code))).commit()
                    prefs("reminder_info").edit().putString(plan.id, Gson().toJson(plan)).commit()
                }
        }

        /** The system delivers [action] to the manifest's receivers. */
        fun deliver(action: String) {
            app.sendBroadcast(Intent(action))
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun receiverCodes() = alarms.map { shadowOf(it.operation) }
            .filter { it.isBroadcast && it.savedIntent.component?.className == ReminderReceiver::class.java.name }
            .map { it.requestCode }.toSet()

        /** The plans' alarms by title, with the clock time they go off at. */
        fun planAlarms() = alarms.filter { shadowOf(it.operation).isActivity }.associate {
            val at = Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }
            shadowOf(it.operation).savedIntent.getStringExtra("title") to
                listOf(shadowOf(it.operation).requestCode, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
        }

        fun requested(receiver: Class<*>) = PendingIntent.getBroadcast(app, 0, Intent(app, receiver),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
    }

    @Test
    fun afterARestartTheRemindersGeofencesAndSleepRequestAreBack() {
        AppHost.boot()
        stored()
        prefs("reminder").edit().putBoolean("enabled", true).commit()

        deliver(Intent.ACTION_BOOT_COMPLETED)

        // Daily care (1000) and the three motivation reminders (9:00, 14:00, 18:00).
        assertEquals(setOf(1000, 1000001, 1000002, 1000003), receiverCodes())
        assertEquals(mapOf("Gym" to listOf(41, 7, 15), "Read" to listOf(42, 21, 5)), planAlarms())
        // Play services hold the home geofence again, and the Sleep API request, with the app's broadcasts.
        assertEquals(mapOf("homeGeofence" to requested(GeofenceBroadcastReceiver::class.java)), GeofencingClient.intents)
        assertEquals(listOf(37.5, 127.0), GeofencingClient.geofences.getValue("homeGeofence").run { listOf(latitude, longitude) })
        assertEquals(requested(SleepReceiver::class.java), ActivityRecognitionClient.sleepUpdates)

        // The 9:00 reminder goes off: a motivational line of the app's list.
        shadowOf(app.getSystemService(AlarmManager::class.java))
            .fireAlarm(alarms.single { shadowOf(it.operation).requestCode == 1000001 })
        shadowOf(Looper.getMainLooper()).idle()
        val note = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.myreminder), shadowOf(note).contentTitle)
        assertTrue(app.resources.getStringArray(R.array.reminders).contains(shadowOf(note).contentText))
    }
}
