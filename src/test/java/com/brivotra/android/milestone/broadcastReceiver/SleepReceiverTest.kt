/*
 * Checks that a sleep segment reported through the PendingIntent the app registers after a restart
 * is stored in SharedPreferences as that night's length in whole minutes. The app is booted,
 * activity recognition is granted, and the boot broadcast is replayed so the registered
 * PendingIntent can be read back. A serialized SleepSegmentEvent is then sent through that
 * PendingIntent, and the main looper is drained so the receiver finishes before the store is read.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.SleepSegmentEvent
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/** Job 58: Play services reports the night's sleep through the PendingIntent the app gave the Sleep API. */
@RunWith(RobolectricTestRunner::class)
class SleepReceiverTest {
    @After
    fun leave() = AppHost.leave()

    @Test
    fun aSleepSegmentFromPlayServicesIsStoredInMinutesUnderTheNightItStarted() {
        AppHost.boot()
        // Granted before the boot broadcast, so the registration it triggers runs with the
        // permission already in place.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // After a restart the app asks the Sleep API again for segment updates.
        BootReceiverTest.deliver(Intent.ACTION_BOOT_COMPLETED)
        // requested gives the PendingIntent that was handed over for SleepReceiver; the !! fails
        // here if none was registered.
        val registered = BootReceiverTest.requested(SleepReceiver::class.java)!!

        val night = LocalDate.now().minusDays(1)
        // 23:10 yesterday in the device zone, so the segment starts on the previous night's date.
        val start = night.atTime(23, 10).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // 7 h 25 min is 445 minutes (26,700,000 ms), plus 59 s; the expected 445 shows the extra
        // seconds are dropped, not rounded up to 446.
        val end = start + (7 * 60 + 25) * 60_000L + 59_000L
        val segment = SleepSegmentEvent(start, end, SleepSegmentEvent.STATUS_SUCCESSFUL, 0, 0)
        val extras = Intent()
        // Puts the segment list into the intent under the extra key the Sleep API result is read
        // from.
        SafeParcelableSerializer.serializeIterableToIntentExtra(listOf(segment), extras,
            "com.google.android.location.internal.EXTRA_SLEEP_SEGMENT_RESULT")
        // send fills the PendingIntent with these extras; the broadcast is handled on the main
        // looper, so it must be idled.
        registered.send(AppHost.app, 0, extras)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = AppHost.app.getSharedPreferences("SleepDataInfo", 0).all
        // One entry only: keyed by the start date (yesterday), although the end at 06:35 falls
        // today, with the minutes stored as a string.
        assertEquals(mapOf(night.toString() to "445"), stored)
    }
}
