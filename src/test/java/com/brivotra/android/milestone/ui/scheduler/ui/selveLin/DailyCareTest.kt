/*
 * Exercises the scheduler's daily-care tab, opened through the DailyCareTab helpers as a guest,
 * from seeded data to what the tab shows and what its buttons start. Each test either seeds
 * SharedPreferences, permissions or sensors in the block passed to openAsGuest, or leaves a new
 * guest's defaults. It then taps views and checks the results: the screen's texts, activity
 * intents held by AppHost, alarms scheduled through AlarmManager, notification channels, dialogs
 * shown, and the flags the tab writes back. Those flags are "set_daily_care_reminder" in
 * "daily_care" and "enabled" in "reminder". AppHost.leave runs after every test, so each one opens
 * its own tab.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.Dialog
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.milestone.ui2.ItemBindingHolder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoActivity
import com.brivotra.android.milestone.broadcastReceiver.BootReceiverTest
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.firebase.storage.FirebaseStorage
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.time.LocalDate
import java.util.Calendar

/** Jobs 27, 28: the daily-care tab of the scheduler. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DailyCareTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE; these are the same named preference files the tab reads and
     * writes, so a test can seed them before opening and read them back afterwards.
     */
    private fun prefs(name: String) = AppHost.app.getSharedPreferences(name, 0)
    /**
     * ISO date such as 2024-05-01, the per-day key under which the stepsData and SleepDataInfo
     * entries are seeded below.
     */
    private val today = LocalDate.now().toString()

    /**
     * JUnit runs this after each test, including failed ones.
     */
    @After
    fun leave() = AppHost.leave()

    @Test
    fun dailyCareTabShowsTodaysSleepStepsAndTheirStressTriggers() {
        // The block sets up the device and stored data, which must be in place before the tab
        // reads them, as the text assertions below rely on.
        val tab = DailyCareTab.openAsGuest {
            // The phone has a step counter and the user allowed activity recognition.
            shadowOf(AppHost.app.getSystemService(SensorManager::class.java))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
            shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
            // 4200 is written under today's key, and the tab shows it both in the summary line and
            // as "4200 steps".
            prefs("stepsData").edit().putInt(today, 4200).commit()
            // Sleep is kept as a string of minutes: 390 = 6 × 60 + 30, shown below as "6hrs
            // 30mins".
            prefs("SleepDataInfo").edit().putString(today, "390").commit()
        }
        val screen = AppHost.top()
        // The printed description and the PNG under target/ are for looking at by hand; nothing
        // asserts on them.
        println(AppHost.describe(screen))
        AppHost.png(screen, File("target/daily-care.png"))
        val texts = AppHost.texts(screen)
        // Passing the whole text list as the message prints everything on screen when the check
        // fails.
        assertTrue(texts.toString(), "You slept only 6hrs 30mins" in texts)
        assertTrue(texts.toString(), "Only 4200 steps today" in texts)
        assertTrue(texts.toString(), "Stress triggers today: 2" in texts)
        assertTrue(texts.toString(), "4200 steps" in texts)
        // The tab asks the Sleep API again for segments to SleepReceiver.
        assertEquals(BootReceiverTest.requested(SleepReceiver::class.java), ActivityRecognitionClient.sleepUpdates)

        // Starting any of these five activities is recorded in AppHost.held, which the assertion
        // below reads back.
        AppHost.hold += listOf(BurnoutTestActivity::class.java.name, ProCrastinationTestActivity::class.java.name,
            RenviNoActivity::class.java.name, SetDailyTimeActivity::class.java.name, SchedulerActivity::class.java.name)
        // Tap order matters: the expected list pairs each button with one start, in order (left →
        // burnout test, center → procrastination test, report explain → RenviNo, footer → daily
        // time, empty → scheduler).
        for (button in listOf(tab.binding.leftActionButton, tab.binding.centerActionText,
                tab.binding.reportTestExplain, tab.binding.footerText, tab.binding.emptyButton)) tap(button)
        assertEquals(listOf(BurnoutTestActivity::class.java.name, ProCrastinationTestActivity::class.java.name,
            RenviNoActivity::class.java.name, SetDailyTimeActivity::class.java.name, SchedulerActivity::class.java.name),
            AppHost.held.map { it.component!!.className })
        // The last held intent comes from emptyButton and carries the counselling type extra.
        assertEquals("chatBot_counsel", AppHost.held.last().getStringExtra("type"))
    }

    @Test
    fun reminderSwitchSetsTheDailyCareAlarmAndCancelsIt() {
        val tab = DailyCareTab.openAsGuest()
        val alarms = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))

        // With the app's notifications turned off in the phone's settings the switch stays off.
        notifications.setNotificationsEnabled(false)
        // With notifications off, the tap must neither schedule an alarm nor store the flag.
        tap(tab.binding.rightActionButton)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The default is false, so this also passes when the key was never written.
        assertEquals(false, prefs("daily_care").getBoolean("set_daily_care_reminder", false))

        notifications.setNotificationsEnabled(true)
        tap(tab.binding.rightActionButton)
        // single() fails on zero alarms or on more than one, so the tap must schedule exactly one.
        val alarm = alarms.scheduledAlarms.single()
        // The saved intent of the alarm's PendingIntent shows what will be delivered when it
        // fires.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals("daily_care_reminder", fired.getStringExtra("type"))
        assertTrue(prefs("daily_care").getBoolean("set_daily_care_reminder", false))

        // A third tap turns the reminder off again.
        tap(tab.binding.rightActionButton)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The default here is true, so only an explicitly stored false passes.
        assertEquals(false, prefs("daily_care").getBoolean("set_daily_care_reminder", true))
    }

    /** The dialog on screen that holds the view [id]. */
    private fun shown(id: Int): Dialog =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** The announcement dialog with the picture of the server's bucket (a 360x200 placeholder). */
    private fun announcementShows(name: String) {
        // Takes the most recent dialog, which here is the announcement shown after the sheet
        // closes.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The picture is written only when the png.dir system property is set.
        System.getProperty("png.dir")?.let { AppHost.png(dialog.window!!.decorView, File(it, name)) }
        // Searches the dialog's whole view tree for the first ImageView holding a bitmap, which is
        // the downloaded picture.
        val image = Home.views(dialog.window!!.decorView) { it is ImageView && it.drawable is BitmapDrawable }.first() as ImageView
        // 360 is the placeholder's width, so the picture came from the bucket and not from a
        // resource.
        assertEquals(360, (image.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun newGuestSaysYesOnTheReminderSheetAndTheDailyCareReminderIsArmedForEightPm() {
        // A new guest's first start leaves the sign-up flag, so the reminder sheet opens once.
        DailyCareTab.openAsGuest()
        // shown() throws NoSuchElementException when no showing dialog holds this view, so this
        // also proves the sheet opened.
        val sheet = shown(R.id.dualButtonView5)
        System.getProperty("png.dir")?.let { AppHost.png(sheet.window!!.decorView, File(it, "reminder-sheet.png")) }
        assertEquals("Yes, remind me", sheet.findViewById<TextView>(R.id.dualButtonView5).text.toString())
        tap(sheet.findViewById(R.id.dualButtonView5))

        // The sheet asks for notifications; the user allows them.
        val screen = AppHost.top()
        // The request is recorded but gets no answer, so the test grants the permission and
        // delivers the result itself with the same request code.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Lets the work posted by the permission callback run before the alarms are read.
        AppHost.settle()

        // The alarm is picked by its type extra, so other alarms scheduled at the same time do not
        // break single().
        val alarm = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.getStringExtra("type") == "daily_care_reminder" }
        // Converts the trigger time in the default time zone; 20 to 0 means 20:00, i.e. 8 pm.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(20 to 0, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        assertTrue(prefs("daily_care").getBoolean("set_daily_care_reminder", false))
        // The yes button stores both reminder flags.
        assertTrue(prefs("reminder").getBoolean("enabled", false))
        assertTrue(!sheet.isShowing)
        announcementShows("announcement.png")
    }

    @Test
    fun newGuestTurnsNotificationsOffOnTheReminderSheet() {
        DailyCareTab.openAsGuest()
        val sheet = shown(R.id.dualButtonView4)
        tap(sheet.findViewById(R.id.dualButtonView4))

        val channels = AppHost.app.getSystemService(NotificationManager::class.java).notificationChannels
        // Without this check, an empty channel list would pass the next assertion trivially.
        assertTrue(channels.isNotEmpty())
        // distinct() collapses the importances, so equal to [IMPORTANCE_NONE] means every channel
        // is silenced.
        assertEquals(listOf(NotificationManager.IMPORTANCE_NONE), channels.map { it.importance }.distinct())
        assertTrue(shadowOf(AppHost.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.none {
            shadowOf(it.operation).savedIntent.getStringExtra("type") == "daily_care_reminder" })
        assertTrue(!sheet.isShowing)
        announcementShows("announcement-off.png")
    }

    @Test
    fun newGuestTurnsNotificationsOffWhileTheAnnouncementPictureIsTooLargeToDownload() {
        DailyCareTab.openAsGuest()
        val sheet = shown(R.id.dualButtonView4)
        // The bucket's announcement picture is replaced by one over the app's 10 MB download limit.
        val picture = File(AppHost.app.cacheDir, "announcement.png").apply { writeBytes(ByteArray(10 * 1024 * 1024 + 1)) }
        // Replaces the announcement picture the app downloads.
        val upload = FirebaseStorage.getInstance().reference.child("/images/announcement/test.png").putFile(Uri.fromFile(picture))
        AppHost.settle(1)
        // The upload must finish before the tap, so the app downloads the oversized file.
        assertTrue(upload.isSuccessful)
        tap(sheet.findViewById(R.id.dualButtonView4))

        // The oversized download must not open the error screen.
        assertTrue(AppHost.activities.none { it is ErrorHandleDialogActivity })
        assertTrue(!sheet.isShowing)
        // No dialog is left showing, so no announcement appears when its picture cannot be
        // fetched.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun userWithRemindersOnTurnsThemOffOnTheReminderSheetAndBothFlagsClear() {
        // Reminders on from before, as the sheet's yes stores them; a start after sign-up shows the sheet again.
        DailyCareTab.openAsGuest {
            // Both flags are true before the tab opens, as after a yes on the sheet.
            prefs("reminder").edit().putBoolean("enabled", true).commit()
            prefs("daily_care").edit().putBoolean("set_daily_care_reminder", true).commit()
        }
        val sheet = shown(R.id.dualButtonView4)
        tap(sheet.findViewById(R.id.dualButtonView4))

        // Defaults of true mean only stored false values pass, so "no" must clear both flags and
        // not just leave them unset.
        assertEquals(false, prefs("reminder").getBoolean("enabled", true))
        assertEquals(false, prefs("daily_care").getBoolean("set_daily_care_reminder", true))
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun stepsRowsNoDataButtonOpensTheReportDialogWhoseNextOpensTheAppSettings() {
        val tab = DailyCareTab.openAsGuest()
        // Row 1 of the history list is the steps row; the cast fails if the row is not bound or
        // has a different holder.
        val steps = tab.binding.historyList.findViewHolderForAdapterPosition(1) as ItemBindingHolder
        tap(steps.binding.actionButton)
        // Finds the report dialog by its next button, which also proves the dialog is showing.
        val dialog = shown(R.id.trackerPermissionNextButton)
        System.getProperty("png.dir")?.let { AppHost.png(dialog.window!!.decorView, File(it, "report-dialog.png")) }
        assertEquals("Allow physical activity access",
            dialog.findViewById<TextView>(R.id.trackerPermissionTitleText).text.toString())

        tap(dialog.findViewById(R.id.trackerPermissionNextButton))
        // The settings screen is started for a result, so it is read from
        // nextStartedActivityForResult and not nextStartedActivity.
        val opened = shadowOf(AppHost.top()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The package: URI opens the details page of this app itself.
        assertEquals("package:" + AppHost.app.packageName, opened.dataString)
    }
}
