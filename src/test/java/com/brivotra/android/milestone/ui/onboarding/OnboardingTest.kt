/*
 * Walks a fresh install through onboarding by tapping real views. It covers skipping straight to
 * the scheduler, the name and worries pages with their Firestore writes, activity recognition
 * leading to sleep updates, and the daily-time survey with its summary. page finds the single
 * fragment of a type in the current screen, and toHealthPage replays the shared path up to the
 * health permission page. user reads the signed-in user's document, so assertions check what the
 * screens stored rather than what they show.
 */
package com.brivotra.android.milestone.ui.onboarding

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.SleepReceiver
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeExplainFragment
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeSummaryFragment
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetBathTimeFragment
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetCommutingTimeFragment
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetMealTimeFragment
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetSleepTimeFragment
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingEnterNameFragment
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingNervousFragment
import com.brivotra.android.milestone.ui.onboarding.preset.OnboardingHealthPermissionFragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 3 to 5: the onboarding a fresh install reaches. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun leave() = AppHost.leave()

    /**
     * The !! needs a signed-in user, which the onboarding path creates; .result is read at once,
     * without waiting.
     */
    private fun user() = FirebaseFirestore.getInstance().collection("User")
        .document(FirebaseAuth.getInstance().currentUser!!.uid).get().result

    /**
     * reified lets the filter test the fragment class; singleOrNull gives null for zero or several
     * matches, and error then fails with AppHost.describe's account of the screen.
     */
    private inline fun <reified T : Fragment> page(screen: Activity): T =
        AppHost.fragments(screen).filterIsInstance<T>().singleOrNull() ?: error(AppHost.describe(screen))

    /**
     * Overload by view id; the inner call resolves to the imported AppHost.tap on the found view.
     */
    private fun tap(screen: Activity, id: Int) = tap(screen.findViewById<View>(id))


    /** A fresh install goes through the intro, the name and the worries to the health page. */
    private fun toHealthPage(): Activity {
        AppHost.boot()
        val screen = AppHost.launch()
        // rightAction moves past the intro, while leftAction is the skip checked below.
        tap(screen, R.id.rightAction)
        page<OnboardingEnterNameFragment>(screen).binding.inputField.setText("Mina")
        // Tapping the frame submits the typed name.
        tap(page<OnboardingEnterNameFragment>(screen).binding.frame)
        tap(screen, R.id.lottieCardButton)
        val worries = page<OnboardingNervousFragment>(screen).binding
        // Three chips, the most the worries page accepts.
        listOf(worries.chipDeadline, worries.chipUnstableIncome, worries.chipFriend).forEach(::tap)
        tap(worries.onboardingCompleteBtn)
        return screen
    }

    @Test
    fun skipOpensTheChatbotTab() {
        AppHost.boot()
        // leftAction on the first onboarding screen skips the rest.
        tap(AppHost.launch(), R.id.leftAction)

        val screen = AppHost.top()
        assertTrue(screen.javaClass.name, screen is SchedulerActivity)
        assertEquals("chatBot", screen.intent.getStringExtra("type"))
        // Skipping also sets setDailyTime in brireVio, the flag Home.returningGuest sets so that
        // later starts open the scheduler.
        assertTrue(AppHost.app.getSharedPreferences("brireVio", 0).getBoolean("setDailyTime", false))
    }

    @Test
    fun enteredNameAndPickedWorriesAreStored() {
        AppHost.boot()
        val screen = AppHost.launch()
        tap(screen, R.id.rightAction)
        val name = page<OnboardingEnterNameFragment>(screen).binding
        name.inputField.setText("Mina")
        tap(name.frame)
        // The name is saved as soon as the frame is tapped.
        assertEquals("Mina", user().getString("name"))
        // The greeting on the next page is its first text and carries the entered name.
        assertEquals("Nice to meet you, Mina!", AppHost.texts(screen).first())

        tap(screen, R.id.lottieCardButton)
        val worries = page<OnboardingNervousFragment>(screen).binding
        listOf(worries.chipDeadline, worries.chipExam, worries.chipUnstableIncome).forEach(::tap)
        // The header counts picks out of three.
        assertEquals("3/3", worries.headerView.text.toString())
        // A fourth pick is refused with the code's own warning.
        tap(worries.chipFriend)
        // The refused chip stays unchecked, so the count stays at three.
        assertEquals(false, worries.chipFriend.isChecked)
        assertEquals("You can pick up to 3.", ShadowToast.getTextOfLatestToast())
        tap(worries.onboardingCompleteBtn)

        // Picks are grouped by category in pick order: Deadlines and Exam under Work/Study,
        // Unstable Income under Finances.
        assertEquals(mapOf("Work/Study" to listOf("Deadlines", "Exam"), "Finances" to listOf("Unstable Income")),
            user().get("anxietyFactor"))
        // Fails unless the health permission page is now showing.
        page<OnboardingHealthPermissionFragment>(screen)
    }

    @Test
    fun connectingHealthAsksForTheActivityPermissionRequestsSleepSegmentsAndGoesOn() {
        val screen = toHealthPage()
        val health = page<OnboardingHealthPermissionFragment>(screen)
        // The title is built from the name entered in toHealthPage.
        assertEquals("Mina, let the app read your sleep and activity", health.binding.reminderTitle.text.toString())
        // This button starts the health connection and asks for the permission.
        tap(health.binding.deleteReminder)

        // Robolectric records the request instead of showing a dialog, so the result is delivered
        // by hand below.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions.toList())
        // Granted first so that any permission check in the callback agrees with the result passed
        // in.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.settle()

        // The grant hands the Sleep API a broadcast to SleepReceiver; once Play services take it, the
        // onboarding goes on to the daily-time page.
        val sleep = Intent(AppHost.app, SleepReceiver::class.java)
        // FLAG_NO_CREATE returns a PendingIntent only if an equal one already exists, so equality
        // shows the app built this broadcast to SleepReceiver with request code 0 and gave it to
        // sleepUpdates.
        assertEquals(PendingIntent.getBroadcast(AppHost.app, 0, sleep, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE),
            ActivityRecognitionClient.sleepUpdates)
        // The daily-time explanation page follows the health page.
        page<OnboardingDailyTimeExplainFragment>(screen)
    }

    @Test
    fun dailyTimeSurveyStoresTheMinutesAndShowsTheFreeTime() {
        val screen = toHealthPage()
        // This panel leaves the health page without connecting; panelView6 then leads into the
        // survey.
        tap(page<OnboardingHealthPermissionFragment>(screen).binding.reminderTimePanel)
        tap(screen, R.id.panelView6)

        // Each survey page has hour and minute fields and a next button; the bindings differ per
        // page but share DialogBindingBase2.
        fun enter(item: app.ui.binding.DialogBindingBase2, hours: String, minutes: String) {
            item.onboardingDailyTimeHourEditText.setText(hours)
            item.onboardingDailyTimeMinEditText.setText(minutes)
            tap(item.onboardingDailyTimeNextBtn)
        }
        enter(page<OnboardingSetSleepTimeFragment>(screen).binding.itemModel, "7", "30")
        enter(page<OnboardingSetMealTimeFragment>(screen).binding.itemModel, "1", "30")
        enter(page<OnboardingSetCommutingTimeFragment>(screen).binding.includedBinding, "1", "0")
        enter(page<OnboardingSetBathTimeFragment>(screen).binding.includedLayout, "0", "30")

        val info = user()
        // Stored in minutes: 7 h 30 is 450, 1 h 30 is 90, 1 h is 60, 30 min is 30.
        assertEquals(listOf(450L, 90L, 60L, 30L),
            listOf("sleepingTime", "mealTime", "commutingTime", "bathTime").map { (info.get(it) as Number).toLong() })
        val summary = page<OnboardingDailyTimeSummaryFragment>(screen)
        // 1440 - 630 minutes a day.
        assertEquals("13 h 30 min", summary.binding.hintView.text.toString())
        tap(summary.binding.onboardingDailyTimeSummaryDoneBtn)
        // Done leads on to importing an external calendar.
        assertTrue(AppHost.activities.any { it is ImportExternalCalendarActivity })
    }

    @Test
    fun aSleepHourAboveTwentyFourOnTheSummaryIsCappedBeforeItIsStored() {
        val screen = toHealthPage()
        tap(page<OnboardingHealthPermissionFragment>(screen).binding.reminderTimePanel)
        tap(screen, R.id.panelView6)
        fun enter(item: app.ui.binding.DialogBindingBase2, hours: String, minutes: String) {
            item.onboardingDailyTimeHourEditText.setText(hours)
            item.onboardingDailyTimeMinEditText.setText(minutes)
            tap(item.onboardingDailyTimeNextBtn)
        }
        enter(page<OnboardingSetSleepTimeFragment>(screen).binding.itemModel, "7", "30")
        enter(page<OnboardingSetMealTimeFragment>(screen).binding.itemModel, "1", "30")
        enter(page<OnboardingSetCommutingTimeFragment>(screen).binding.includedBinding, "1", "0")
        enter(page<OnboardingSetBathTimeFragment>(screen).binding.includedLayout, "0", "30")

        val summary = page<OnboardingDailyTimeSummaryFragment>(screen)
        // Overwrites the summary's sleep hours with 30, more than a day.
        summary.binding.onboardingSleepTimeHourEditText.setText("30")
        tap(summary.binding.onboardingDailyTimeSummaryDoneBtn)
        val info = user()
        // Adds the four stored durations in minutes.
        val day = listOf("sleepingTime", "mealTime", "commutingTime", "bathTime").sumOf { (info.get(it) as Number).toLong() }
        // Uncapped, 30 h alone would be 1,800 minutes, above the 1,440 of a day.
        assertTrue("$day", day <= 24 * 60)
    }
}
