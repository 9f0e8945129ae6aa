package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.icu.util.Calendar
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

// MainApplication does not compile yet (see README): a plain Application hosts the test until it does.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    @Test
    fun reminderAlarmsFireAtTheCalendarsMoment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 500, Intent("reminder"), PendingIntent.FLAG_IMMUTABLE
        )
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        AppUtils.scheduleExactAlarm(at, alarmManager, AlarmManager.RTC_WAKEUP, pendingIntent)

        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(at.timeInMillis, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(pendingIntent, alarm.operation)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)

        // Exact alarms turned off in the system settings, the declared permission still granted:
        // the reminder is set all the same, inexact, instead of the exact call's SecurityException.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AppUtils.scheduleExactAlarm(at, alarmManager, AlarmManager.RTC_WAKEUP, pendingIntent)
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, shadowOf(alarmManager).nextScheduledAlarm!!.windowLengthMs)
    }
}
