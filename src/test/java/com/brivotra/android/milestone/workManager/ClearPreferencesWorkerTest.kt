package com.brivotra.android.milestone.workManager

import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingTest
import host.AppHost
import host.PhoneGeocoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 38: the daily reset that the app queues once its geofences are added (the home place saved on
 * the geofence screen); at midnight JobScheduler runs it through WorkManager.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PhoneGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class ClearPreferencesWorkerTest {
    @After
    fun leave() = AppHost.leave()

    /** WorkManager works on its own threads; the main looper takes its results. */
    private fun waitFor(done: () -> Boolean) = repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun atMidnightTheDaysCommuteIsClearedAndTheNextResetQueued() {
        val screen = SetGeoFencingTest.open()
        SetGeoFencingTest.save(screen, screen.binding.iconView, "Home Street")
        val prefs = AppHost.app.getSharedPreferences("GeofencePrefs", 0)
        prefs.edit().putLong("homeGeofence_exit", 1L).putLong("go_to_work_time", 1800L).commit()
        val work = WorkManager.getInstance(AppHost.app)
        fun queued() = work.getWorkInfosByTag(ClearPreferencesWorker::class.java.name).get()
        waitFor { queued().isNotEmpty() }

        // The clock reaches the night the work waits for (JobScheduler starts due jobs in batches, a
        // little after their time).
        SystemClock.setCurrentTimeMillis(queued().single().nextScheduleTimeMillis + 60_000)
        AppHost.runWork()
        val ranAndQueuedAgain = listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.SUCCEEDED)
        waitFor { queued().map { it.state }.sorted() == ranAndQueuedAgain }

        assertTrue(prefs.all.isEmpty())
        val runs = queued()
        assertEquals(ranAndQueuedAgain, runs.map { it.state }.sorted())
        // The next one waits for the following midnight.
        assertTrue(runs.first { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis in 1..86_400_000L)

        // Saving the company place as well starts the chain again instead of a second one.
        SetGeoFencingTest.save(screen, screen.binding.hintText, "Office Road")
        waitFor { queued().count { it.state == WorkInfo.State.CANCELLED } == 1 }
        assertEquals(1, queued().count { it.state == WorkInfo.State.ENQUEUED })
    }
}
