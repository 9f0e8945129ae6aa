/*
 * Stores the same reminders and addresses as the boot test, using its companion helpers, then
 * delivers ACTION_MY_PACKAGE_REPLACED. It checks the receiver codes, the plan alarms, a rebuilt
 * repeat list and the home geofence. Unlike the boot test, it does not set the reminder enabled
 * flag.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.content.Intent
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.alarms
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.deliver
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.planAlarms
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.receiverCodes
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.requested
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest.Companion.stored
import com.google.android.gms.location.GeofencingClient
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 57: after the app is updated, the reminders and geofences are back, repeat rules rebuilt from the plans. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateReceiverTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun afterAnUpdateTheRemindersAndGeofencesAreBackWithTheirRepeatDays() {
        AppHost.boot()
        stored()

        deliver(Intent.ACTION_MY_PACKAGE_REPLACED)

        // The motivation reminders come from the update receiver alone (the boot one needs SP reminder.enabled).
        assertEquals(setOf(1000, 1000001, 1000002, 1000003), receiverCodes())
        assertEquals(mapOf("Gym" to listOf(41, 7, 15), "Read" to listOf(42, 21, 5)), planAlarms())
        val gym = alarms.map { shadowOf(it.operation).savedIntent }.single { it.getStringExtra("title") == "Gym" }
        // Only the days marked true in the Gym plan's rpt_day reach the alarm: Mon and Wed, not
        // Tue.
        assertEquals(listOf("Mon", "Wed"), gym.getStringArrayListExtra("repeatDates"))
        // requested uses FLAG_NO_CREATE, so it returns the PendingIntent the app registered for
        // the receiver, or null if none exists.
        assertEquals(mapOf("homeGeofence" to requested(GeofenceBroadcastReceiver::class.java)), GeofencingClient.intents)
    }
}
