package com.brivotra.android.milestone.ui.scheduler.ui.selveLin

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoActivity
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.google.android.gms.location.ActivityRecognitionClient
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.time.LocalDate

/** Jobs 27, 28: the daily-care tab of the scheduler. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DailyCareTest {
    private fun prefs(name: String) = AppHost.app.getSharedPreferences(name, 0)
    private val today = LocalDate.now().toString()

    @After
    fun leave() = AppHost.leave()

    @Test
    fun dailyCareTabShowsTodaysSleepStepsAndTheirStressTriggers() {
        val tab = DailyCareTab.openAsGuest {
            // The phone has a step counter and the user allowed activity recognition.
            shadowOf(AppHost.app.getSystemService(SensorManager::class.java))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
            shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
            prefs("stepsData").edit().putInt(today, 4200).commit()
            prefs("SleepDataInfo").edit().putString(today, "390").commit()
        }
        val screen = AppHost.top()
        println(AppHost.describe(screen))
        AppHost.png(screen, File("target/daily-care.png"))
        val texts = AppHost.texts(screen)
        assertTrue(texts.toString(), "You slept only 6hrs 30mins" in texts)
        assertTrue(texts.toString(), "Only 4200 steps today" in texts)
        assertTrue(texts.toString(), "Stress triggers today: 2" in texts)
        assertTrue(texts.toString(), "4200 steps" in texts)
        // The tab asks the Sleep API again for segments to SleepReceiver.
        assertEquals(BootReceiverTest.requested(SleepReceiver::class.java), ActivityRecognitionClient.sleepUpdates)

        AppHost.hold += listOf(BurnoutTestActivity::class.java.name, ProCrastinationTestActivity::class.java.name,
            RenviNoActivity::class.java.name, SetDailyTimeActivity::class.java.name, SchedulerActivity::class.java.name)
        for (button in listOf(tab.binding.leftActionButton, tab.binding.centerActionText,
                tab.binding.reportTestExplain, tab.binding.footerText, tab.binding.emptyButton)) tap(button)
        assertEquals(listOf(BurnoutTestActivity::class.java.name, ProCrastinationTestActivity::class.java.name,
            RenviNoActivity::class.java.name, SetDailyTimeActivity::class.java.name, SchedulerActivity::class.java.name),
            AppHost.held.map { it.component!!.className })
        assertEquals("chatBot_counsel", AppHost.held.last().getStringExtra("type"))
    }

    @Test
    fun reminderSwitchSetsTheDailyCareAlarmAndCancelsIt() {
        val tab = DailyCareTab.openAsGuest()
        val alarms = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))

        // With the app's notifications turned off in the phone's settings the switch stays off.
        notifications.setNotificationsEnabled(false)
        tap(tab.binding.rightActionButton)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(false, prefs("daily_care").getBoolean("set_daily_care_reminder", false))

        notifications.setNotificationsEnabled(true)
        tap(tab.binding.rightActionButton)
        val alarm = alarms.scheduledAlarms.single()
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals("daily_care_reminder", fired.getStringExtra("type"))
        assertTrue(prefs("daily_care").getBoolean("set_daily_care_reminder", false))

        tap(tab.binding.rightActionButton)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(false, prefs("daily_care").getBoolean("set_daily_care_reminder", true))
    }
}
