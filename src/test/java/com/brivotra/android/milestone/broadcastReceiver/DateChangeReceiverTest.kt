/*
 * Opens the app as a returning guest and stores rate-popup flags and step counts. It then
 * broadcasts ACTION_DATE_CHANGED and checks that the flags are gone, the steps have rolled over
 * and the Sleep API request has been made again.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.android.gms.location.ActivityRecognitionClient
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Job 59: the date changes while the app is open. */
@RunWith(RobolectricTestRunner::class)
class DateChangeReceiverTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun atMidnightTheRatePopupResetsTheStepsRollOverAndSleepIsRequestedAgain() {
        Home.returningGuest()
        val app = AppHost.app
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Cancelling any existing Sleep request PendingIntent first means the match at the end can
        // only come from one created after the broadcast.
        BootReceiverTest.requested(SleepReceiver::class.java)?.cancel()
        app.getSharedPreferences("performanceRatePopUp", 0).edit().putBoolean("chick", true).putBoolean("eagle", true).commit()
        val today = LocalDate.now()
        app.getSharedPreferences("stepsData", 0).edit().putInt("totalStep", 12000)
            .putInt(today.minusDays(1).toString(), 3000).putInt(today.toString(), 40).commit()

        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("performanceRatePopUp", 0).all)
        val steps = app.getSharedPreferences("stepsData", 0)
        // Yesterday's 3000 steps are added to the 12000 total, giving 15000, and today's entry is
        // reset from 40 to 0.
        assertEquals(listOf(0, 15000), listOf(steps.getInt(today.toString(), -1), steps.getInt("totalStep", -1)))
        assertEquals(BootReceiverTest.requested(SleepReceiver::class.java), ActivityRecognitionClient.sleepUpdates)
    }
}
