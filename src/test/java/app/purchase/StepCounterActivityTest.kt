package app.purchase

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.LocalDate

/** Job 29: the phone's step counter feeds SP "stepsData", one count per ISO date. */
@RunWith(RobolectricTestRunner::class)
class StepCounterActivityTest {
    private val today = LocalDate.now().toString()
    private lateinit var counter: Sensor

    /** A phone with a step counter; the app starts and its screen registers on resume. */
    private fun start() {
        AppHost.boot()
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(AppHost.app.getSystemService(SensorManager::class.java)).addSensor(counter)
        assertTrue(AppHost.launch() is StepCounterActivity)
    }

    private fun steps(sinceBoot: Int) {
        val event = SensorEventBuilder.newBuilder().setSensor(counter)
            .setValues(floatArrayOf(sinceBoot.toFloat())).setTimestamp(System.nanoTime()).build()
        shadowOf(AppHost.app.getSystemService(SensorManager::class.java)).sendSensorEventToListeners(event)
    }

    private val stored get() = AppHost.app.getSharedPreferences("stepsData", Context.MODE_PRIVATE)

    @After
    fun end() = AppHost.leave()

    @Test
    fun stepsTakenTodayAreStoredUnderTodaysDate() {
        start()
        steps(1000) // the first reading is the baseline: no steps yet today
        assertEquals(0, stored.getInt(today, -1))
        steps(1250)
        assertEquals(250, stored.getInt(today, -1))
    }

    @Test
    fun stepsCountedBeforeARebootAreKeptForToday() {
        // What the app stored before the reboot: baseline 1000, then 250 steps today.
        stored.edit().putBoolean("isFirst", true).putInt("lastStep", 1000).putInt("totalStep", 0)
            .putInt(today, 250).commit()
        start()
        steps(40) // the counter starts again from zero at boot
        assertEquals(290, stored.getInt(today, -1))
        steps(100)
        assertEquals(350, stored.getInt(today, -1))
    }

    @Test
    fun atDateChangeYesterdaysStepsAreKeptOutOfToday() {
        // What the app stored yesterday: baseline 1000, then 250 steps.
        val yesterday = LocalDate.now().minusDays(1).toString()
        stored.edit().putBoolean("isFirst", true).putInt("lastStep", 1000).putInt("totalStep", 0)
            .putInt(yesterday, 250).commit()
        start()
        AppHost.app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        AppHost.settle(2)
        assertEquals(0, stored.getInt(today, -1))
        steps(1400)
        assertEquals(150, stored.getInt(today, -1))
        assertEquals(250, stored.getInt(yesterday, -1))
    }
}
