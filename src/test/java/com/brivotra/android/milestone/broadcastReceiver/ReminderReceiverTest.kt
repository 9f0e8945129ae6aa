/*
 * Drives ReminderReceiver with the alarms the app arms: the chatbot's daily ping, plan reminders
 * under each repeat type, and the daily-care reminder. It then reads the posted notifications and
 * the alarms left armed. fire sends a broadcast PendingIntent with the request code that the
 * receiver re-arms under, so armed finds the follow-up alarm by that code and the receiver's class
 * name. armedForTomorrow accepts a trigger time up to 61 seconds short of exactly one day from the
 * check.
 */
package com.brivotra.android.milestone.broadcastReceiver

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.firestore.SetOptions
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** Job 55: the reminder alarms reach ReminderReceiver, which notifies and arms the next day. */
@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {
    private val app get() = AppHost.app
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun leave() = AppHost.leave()

    /** The alarm armed for ReminderReceiver under request [code], if any. */
    private fun armed(code: Int) = alarms.scheduledAlarms.singleOrNull {
        // singleOrNull returns null both when no alarm matches and when several do.
        val op = shadowOf(it.operation)
        op.isBroadcast && op.requestCode == code && op.savedIntent.component?.className == ReminderReceiver::class.java.name
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun armedForTomorrow(code: Int) {
        val tomorrow = System.currentTimeMillis() + Duration.ofDays(1).toMillis()
        assertTrue("alarm $code", armed(code)!!.triggerAtTime in tomorrow - 61_000..tomorrow)
    }

    @Test
    fun theChatbotsDailyPingNotifiesOpensTheChatAndIsArmedAgainForTomorrow() {
        // A guest who finished the chatbot tutorial with a daily time, as the chat settings store it.
        Home.returningGuest { it.set(mapOf("name" to "Mina", "chatBotSetting" to
            mapOf("cpltTutorial" to true, "repeatTime" to "08:30 PM")), SetOptions.merge()) }
        // The app is left before the alarm fires, so the receiver runs with no open screen; the
        // alarm under code 500 was armed during the returning-guest setup.
        AppHost.leave()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // fireAlarm delivers the alarm's PendingIntent as the alarm service would; idle runs the
        // receiver's work on the main looper.
        alarms.fireAlarm(armed(500)!!)
        idle()

        val note = posted.single { it.channelId == app.getString(R.string.coupleChat) }
        // The name merged into the User document above appears in the text.
        assertEquals(app.getString(R.string.a_text_from, "Mina"), shadowOf(note).contentText)
        armedForTomorrow(500)
        note.contentIntent.send()
        val screen = AppHost.settle()
        assertTrue(screen is SchedulerActivity)
        assertEquals("chatBot", screen.intent.getStringExtra("type"))
    }

    /** A plan's alarm as the plan editor (SaveActionPlanClickListener) arms it, going off now. */
    private fun fire(code: Int, type: String, title: String, st: LocalDate, ed: LocalDate, more: Intent.() -> Unit = {}) {
        // code is both an extra and the PendingIntent's request code, and armed later matches the
        // re-armed alarm by that code.
        val alarm = Intent(app, ReminderReceiver::class.java).putExtra("type", type).putExtra("code", code)
            .putExtra("title", title).putExtra("stDate", st.toString()).putExtra("edDate", ed.toString()).apply(more)
        // send delivers the broadcast at once instead of waiting for an alarm; idle lets the
        // receiver post and re-arm before the checks.
        PendingIntent.getBroadcast(app, code, alarm, PendingIntent.FLAG_MUTABLE).send()
        idle()
    }

    @Test
    fun planRemindersNotifyOnlyOnTheDaysTheirRuleAllowsAndStopAfterTheirLastDay() {
        AppHost.boot()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val today = LocalDate.now()
        // English short names such as Mon match the day strings the repeat rules carry; day is
        // today and other is tomorrow, so only the rules naming day should post.
        val day = today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        val other = today.plusDays(1).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        fire(1, "weeklyRepeat", "Gym", today, today) { putStringArrayListExtra("repeatDates", arrayListOf(day)) }
        fire(2, "weeklyRepeat", "Piano", today, today) { putStringArrayListExtra("repeatDates", arrayListOf(other)) }
        val until = today.plusDays(30).toString()
        fire(3, "customRepeat", "Run", today, today) {
            putExtra("freqType", "weekly").putExtra("interval", "1").putExtra("byDay", day).putExtra("until", until) }
        fire(4, "customRepeat", "Swim", today, today) {
            putExtra("freqType", "weekly").putExtra("interval", "1").putExtra("byDay", other).putExtra("until", until) }
        fire(5, "notRepeat", "Dentist", today, today)
        // Exam ended yesterday, so it neither posts nor gets armed again, while the others end
        // today and are still armed for tomorrow.
        fire(6, "notRepeat", "Exam", today.minusDays(3), today.minusDays(1))

        val titles = posted.map { shadowOf(it).contentTitle.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Gym", "Run", "Dentist")))
        assertTrue(titles.toString(), titles.none { it == "Piano" || it == "Swim" })
        // Every rule stays armed for tomorrow, days without a notification too; a plan past its end stops.
        (1..5).forEach { armedForTomorrow(it) }
        assertNull(armed(6))
        val gym = posted.single { shadowOf(it).contentTitle == "Gym" }
        assertEquals("alarm", shadowOf(gym.contentIntent).savedIntent.getStringExtra("type"))
    }

    @Test
    fun planRemindersPostNothingBeforeTheirFirstDayOrAfterTheirLastDay() {
        AppHost.boot()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val today = LocalDate.now()
        val day = today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        // Yoga's rule names today but its first day is tomorrow, so nothing posts today.
        fire(7, "weeklyRepeat", "Yoga", today.plusDays(1), today.plusDays(30)) { putStringArrayListExtra("repeatDates", arrayListOf(day)) }
        fire(8, "notRepeat", "Exam", today.minusDays(1), today.minusDays(1))
        assertTrue(posted.map { shadowOf(it).contentTitle }.toString(), posted.isEmpty())
        assertNull(armed(8))
    }

    @Test
    fun theDailyCareReminderPostsItsOwnMessageAndOpensDailyCare() {
        AppHost.boot()
        // Notifications switched off: the reminder stays armed but posts nothing.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        fire(1000, "daily_care_reminder", app.getString(R.string.app_name), LocalDate.now(), LocalDate.now())
        assertTrue(posted.isEmpty())
        armedForTomorrow(1000)

        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The title passed is the app name, yet the notification shows the daily-care title and
        // message, so this type does not use the title extra for its text.
        fire(1000, "daily_care_reminder", app.getString(R.string.app_name), LocalDate.now(), LocalDate.now())
        val note = posted.single()
        assertEquals(app.getString(R.string.reminder_daily_care), shadowOf(note).contentTitle)
        assertEquals(app.getString(R.string.reminder_daily_care_msg), shadowOf(note).contentText)
        assertEquals("daily_care_reminder", shadowOf(note.contentIntent).savedIntent.getStringExtra("type"))
        assertNotNull(armed(1000))
    }
}
