/*
 * Covers the settings hub reached from the social tab. The tests cover its reminder, permission
 * and feedback rows; the display-mode page and its effect on the home tab; and the licences page.
 * They also cover the social switches, which write both socialInfo in the user document and the
 * user's ActiveUsers entry. Sign-out and account deletion are checked for email and Google
 * accounts: the tests look at the session, the alarms, the timer service and data left behind, and
 * at the screens that stay open afterwards.
 */
package com.brivotra.android.milestone.ui.setting

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import theme.ThemeChecks
import ui.dialog.DeleteAccountDialog
import ui.dialog.InfoDialog
import java.io.File
import java.time.LocalDate
import java.util.Calendar

/** Jobs 61, 62, 66, 67, 68: the settings hub reached from the social tab's settings button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingFragmentTest {
    @After
    fun leave() {
        // Tears down the host state first.
        AppHost.leave()
        // The night mode is process-wide; the dark-mode tests change it, so it is reset to follow
        // the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * A getter, so each read returns the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    /**
     * Writes a screenshot only when png.dir is set, and returns null otherwise.
     */
    private fun png(screen: android.app.Activity, name: String) =
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, name)) }

    @Test
    fun settingsTurnOnTheRemindersAskForAPermissionSwitchToDarkAndWriteToSupport() {
        val shell = Home.returningGuest()
        // Notification permission is granted up front so turning reminders on is not stopped by a
        // request.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = Settings.open(shell)
        png(screen, "settings.png")
        val hub = Settings.hub(screen)

        // Turning reminders on stores reminder/enabled and schedules alarms whose intents carry
        // type "reminder".
        hub.binding.emailEnabled.performClick()
        AppHost.settle(3)
        assertTrue(AppHost.app.getSharedPreferences("reminder", 0).getBoolean("enabled", false))
        val reminders = alarms.filter { shadowOf(it.operation).savedIntent.getStringExtra("type") == "reminder" }
        // The hour of each trigger is read in the default time zone; sorting makes the check
        // independent of the order they were scheduled.
        val hours = reminders.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY) }
        assertEquals(listOf(9, 14, 18), hours.sorted())

        // The drive status row opens a permission dialog, recognised by its description text.
        hub.binding.driveStatusLayout.performClick()
        AppHost.settle(2)
        val permission = ShadowDialog.getLatestDialog()
        assertTrue(Home.views(permission.window!!.decorView) { it is TextView && it.text == hub.getString(R.string.tracker_permission_activity_description) }.isNotEmpty())
        permission.dismiss()

        // Feedback is a chooser that wraps the actual mail intent in EXTRA_INTENT.
        val mail = Settings.tapForIntent(hub.binding.sendFeedback)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // getParcelableExtra(String) is deprecated from API 33; the suppression covers that call
        // only.
        @Suppress("DEPRECATION")
        val send = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, send.action)
        assertEquals(Uri.parse("mailto:"), send.data)
        assertEquals(listOf(hub.getString(R.string.support_email)), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The mail body carries the app version line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App version: ver.1.15.7\n"))

        // This row opens the display-mode page.
        hub.binding.randomTestText.performClick()
        AppHost.settle(3)
        val mode = Settings.page<DisplayModeFragment>(screen)
        png(screen, "settings-display-mode.png")
        mode.binding.darkModeText.performClick()
        AppHost.settle(3)
        // Dark mode is stored as "dark" under displayMode/currentMode and applied as
        // MODE_NIGHT_YES.
        assertEquals("dark", AppHost.app.getSharedPreferences("displayMode", 0).getString("currentMode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun darkPickedInSettingsThenBackAndTheHomeTabOpens() {
        // Opens settings and goes to the display-mode page in one chain, then picks dark.
        Settings.hub(Settings.open()).binding.randomTestText.performClick()
        Settings.page<DisplayModeFragment>(AppHost.settle(3)).binding.darkModeText.performClick()
        // The night-mode change recreates the screens; the settings come back on the display-mode page.
        val screen = AppHost.settle(3) as SettingActivity
        // Back from the display-mode page returns to the hub; the back button then leaves
        // settings.
        screen.onBackPressedDispatcher.onBackPressed()
        AppHost.settle(3)
        screen.binding.backButton.performClick()
        val shell = AppHost.settle(3) as SchedulerActivity
        // Opens the home tab after the mode change, with no error screen and its fragment visible.
        shell.binding.navView.findViewById<View>(R.id.action_home_tap).performClick()
        AppHost.settle(5)
        assertTrue(AppHost.activities.none { it is ErrorHandleDialogActivity })
        assertTrue(Home.fragment(shell).isVisible)
        // The main screen takes the mode picked.
        assertTrue(ThemeChecks.isDarkMode(shell.resources))
    }

    @Test
    fun licencesRowOpensTheLicencesPageWhoseWordedButtonLeadsBack() {
        val screen = Settings.open()
        // The licences row is found by id on the hub's view.
        Settings.hub(screen).requireView().findViewById<View>(R.id.licenseText).performClick()
        AppHost.settle(3)
        val page = Settings.page<TermsOfUseFragment>(screen)
        png(screen, "settings-licences.png")
        // The page shows both "Licences" and "Back".
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).containsAll(listOf("Licences", "Back")))
        // A finger on the word "Back" reaches the close button over it.
        Home.touch(Home.views(page.requireView()) { it is TextView && it.text == "Back" }.single())
        // The hub lookup is the check that the touch went back to it.
        AppHost.settle(3)
        Settings.hub(screen)
    }

    @Test
    fun socialSwitchesCloseAndReopenTheProfileAndHideAndShowTheUser() {
        // The user's entry among the active users, as saving a plan writes it.
        val active = FirebaseFirestore.getInstance().collection("ActiveUsers")
        // The ActiveUsers entry is seeded inside the returning-guest callback with profileOpen
        // true and a reference to the user document.
        val hub = Settings.hub(Settings.open(Home.returningGuest { user ->
            active.document(FirebaseAuth.getInstance().currentUser!!.uid)
                .set(mapOf("time" to Timestamp.now(), "profileOpen" to true, "reference" to user))
        }))
        val user = Home.user()
        val entry = active.document(FirebaseAuth.getInstance().currentUser!!.uid)
        // Reads a dotted path inside socialInfo from a fresh read each time.
        fun social(field: String) = user.get().result.get("socialInfo.$field")
        // A new account is shown in social with its profile open; the switches show the document.
        assertEquals(listOf(true, true), listOf(hub.binding.reminderSwitch.isChecked, hub.binding.vibrateSwitch.isChecked))

        // The vibrate switch toggles socialInfo.profileOpen, and the entry's profileOpen follows
        // it: false after the first click, true after the second.
        hub.binding.vibrateSwitch.performClick()
        AppHost.settle(3)
        assertEquals(false, social("profileOpen"))
        assertEquals(false, entry.get().result.getBoolean("profileOpen"))

        hub.binding.vibrateSwitch.performClick()
        AppHost.settle(3)
        assertEquals(true, social("profileOpen"))
        assertEquals(true, entry.get().result.getBoolean("profileOpen"))

        // The reminder switch toggles socialInfo.enabled, and the entry's profileOpen follows that
        // too: hiding the user also closes the profile.
        hub.binding.reminderSwitch.performClick()
        AppHost.settle(3)
        assertEquals(false, social("enabled"))
        assertEquals(false, entry.get().result.getBoolean("profileOpen"))

        hub.binding.reminderSwitch.performClick()
        AppHost.settle(3)
        assertEquals(true, social("enabled"))
        assertEquals(true, entry.get().result.getBoolean("profileOpen"))
    }

    @Test
    fun signingOutClearsTheSessionAndOpensSignUp() {
        // Starts signed in with an email account.
        val shell = Settings.emailUser()
        val user = Home.user()
        // A plan's reminder as the plan editor keeps it: its code in SP reminder_code, its alarm.
        val app = AppHost.app
        // The stored code 4242 matches the request code of the alarm below.
        app.getSharedPreferences("reminder_code", 0).edit().putString("p-1", """{"id":"p-1","code":4242}""").commit()
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3_600_000,
            PendingIntent.getBroadcast(app, 4242, Intent(app, ReminderReceiver::class.java).putExtra("type", "notRepeat"), PendingIntent.FLAG_MUTABLE))
        // Preferences named after today's date hold the running timer's plan id.
        app.getSharedPreferences(LocalDate.now().toString(), 0).edit().putString("current_timer", "p-1").commit()
        val hub = Settings.hub(Settings.open(shell))
        assertEquals(hub.getString(R.string.sign_out), hub.binding.signOutText.text.toString())

        hub.binding.signOutText.performClick()
        // Collects every started service into a list; generateSequence stops at the first null, so
        // the queue is left empty.
        val services = generateSequence { shadowOf(app).nextStartedService }.toList()
        val next = AppHost.settle()

        // describe gives a readable failure message when another screen comes up.
        assertTrue(AppHost.describe(next), next is SignUpActivity)
        assertTrue(AppHost.activities.none { it is ErrorHandleDialogActivity })
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Sign-out blanks fcmToken to "" rather than removing the field.
        assertEquals("", user.get().result.getString("fcmToken"))
        assertFalse(app.getSharedPreferences(LocalDate.now().toString(), 0).contains("current_timer"))
        // The plan's one-off alarm of type "notRepeat" is cancelled.
        assertTrue(alarms.none { shadowOf(it.operation).savedIntent.getStringExtra("type") == "notRepeat" })
        // The timer service is told to STOP.
        assertTrue(services.any { it.component?.className == TimerService::class.java.name && it.getStringExtra("state") == "STOP" })

        // The phone's Back on the hub leaves the app: no screen of the signed-out user is left beneath.
        (next as SignUpActivity).onBackPressedDispatcher.onBackPressed()
        // After Back on the sign-up screen, no activity is left that is still running.
        AppHost.settle()
        assertEquals(emptyList<Any>(), AppHost.activities.filter { !it.isFinishing && !it.isDestroyed })
    }

    @Test
    fun deletingTheAccountAsksForThePasswordThenDeletesItsData() {
        val shell = Settings.emailUser()
        val user = Home.user()
        // Adds a plan so the deletion can be seen to clear action_plan_list.
        Home.plan(user, "Report")
        val hub = Settings.hub(Settings.open(shell))

        // The delete row opens a confirm dialog; confirming shows the password dialog under the
        // tag "dialog".
        hub.binding.deleteAccountText.performClick()
        AppHost.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_confirm).performClick()
        AppHost.settle(3)
        // The dialog is looked up in the hub's parent fragment manager, where it was shown.
        val dialog = hub.parentFragmentManager.findFragmentByTag("dialog") as DeleteAccountDialog
        System.getProperty("png.dir")?.let { AppHost.png(dialog.binding.root, File(it, "settings-delete.png")) }

        // No password yet: the dialog's own warning, and the account stays.
        dialog.binding.cancelButton.performClick()
        // The cancelButton is pressed to submit; with no password it shows errorText and deletes
        // nothing.
        AppHost.settle(2)
        assertEquals(View.VISIBLE, dialog.binding.errorText.visibility)
        assertTrue(user.get().result.exists())

        // Settings.PASSWORD is the email account's password.
        dialog.binding.inputField.setText(Settings.PASSWORD)
        AppHost.settle(2)
        dialog.binding.cancelButton.performClick()
        val next = AppHost.settle()

        // A correct password leads to the sign-up screen.
        assertTrue(AppHost.describe(next), next is SignUpActivity)
        // finishAffinity ended the account's screens: none stays beneath the sign-up hub.
        assertEquals(listOf(next), AppHost.activities.filter { !it.isFinishing && !it.isDestroyed })
        // The sign-up intent carries "delete" under the key "delete".
        assertEquals("delete", next.intent.getStringExtra("delete"))
        // The hub's notice says so; its OK closes it.
        val notice = (next as SignUpActivity).supportFragmentManager.findFragmentByTag("dialog") as InfoDialog
        System.getProperty("png.dir")?.let { AppHost.png(notice.dialog!!.window!!.decorView, File(it, "sign-up-deleted-notice.png")) }
        // Only the title, message and OK texts are shown, in that order.
        assertEquals(listOf(R.string.settings_deleted_title, R.string.settings_deleted_message, R.string.settings_deleted_ok).map(next::getString),
            Home.views(notice.requireView()) { it is TextView && it.isShown }.map { (it as TextView).text.toString() })
        // OK removes the notice fragment.
        notice.requireView().findViewById<View>(R.id.actionCardActionButton).performClick()
        AppHost.settle(2)
        assertNull(next.supportFragmentManager.findFragmentByTag("dialog"))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The user document and both subcollections are gone.
        assertFalse(user.get().result.exists())
        assertTrue(user.collection("action_plan_list").get().result.isEmpty)
        assertTrue(user.collection("category_list").get().result.isEmpty)
    }

    @Test
    fun aWrongPasswordWhenDeletingTheAccountKeepsTheRunningTimer() {
        val shell = Settings.emailUser()
        val user = Home.user()
        val app = AppHost.app
        app.getSharedPreferences(LocalDate.now().toString(), 0).edit().putString("current_timer", "p-1").commit()
        val hub = Settings.hub(Settings.open(shell))
        hub.binding.deleteAccountText.performClick()
        AppHost.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_confirm).performClick()
        AppHost.settle(3)
        val dialog = hub.parentFragmentManager.findFragmentByTag("dialog") as DeleteAccountDialog

        // A wrong password keeps the dialog open with its error.
        dialog.binding.inputField.setText("not-the-password")
        AppHost.settle(2)
        dialog.binding.cancelButton.performClick()
        AppHost.settle(3)
        // Collects the services started while the wrong password was submitted.
        val services = generateSequence { shadowOf(app).nextStartedService }.toList()

        assertEquals(View.VISIBLE, dialog.binding.errorText.visibility)
        assertTrue(user.get().result.exists())
        // The running timer's id survives, and no DONE is sent to the timer service.
        assertEquals("p-1", app.getSharedPreferences(LocalDate.now().toString(), 0).getString("current_timer", null))
        assertTrue(services.none { it.component?.className == TimerService::class.java.name && it.getStringExtra("state") == "DONE" })
    }

    @Test
    fun aGoogleAccountDeletesItselfOnceGoogleSignsItInAgain() {
        AppHost.boot()
        val ann = AppHost.GoogleAccount("20931", "ann@gmail.example", "Ann")
        // With this account set as the Google account, the sign-in made again at deletion returns
        // the same user.
        AppHost.googleAccount = ann
        // The account as Google sign-in made it, with its user document and a plan.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(ann.idToken, null))
        val user = Home.user()
        user.set(mapOf("id" to FirebaseAuth.getInstance().currentUser!!.uid, "name" to "Ann", "email" to ann.email))
        Home.plan(user, "Report")
        // Bo follows Ann: her entry in his following_list, his in her followers_list.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Another user's following_list entry points at this user; the deletion is expected to
        // remove it.
        val bosEntry = FirebaseFirestore.getInstance().collection("User").document("u-bo").collection("following_list").document(uid)
        bosEntry.set(mapOf("id" to uid))
        // The matching follower link on this user's side.
        user.collection("followers_list").document("u-bo").set(mapOf("id" to "u-bo"))
        val hub = Settings.hub(Settings.open(AppHost.launch()))

        // A Google account has no password dialog: confirming leads straight to deletion.
        hub.binding.deleteAccountText.performClick()
        AppHost.settle(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_confirm).performClick()
        val next = AppHost.settle()
        // The other user's following entry is removed.
        assertFalse(bosEntry.get().result.exists())

        assertTrue(AppHost.describe(next), next is SignUpActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // As with the email account, the user document, plans and categories are gone.
        assertFalse(user.get().result.exists())
        assertTrue(user.collection("action_plan_list").get().result.isEmpty)
        assertTrue(user.collection("category_list").get().result.isEmpty)
    }

    @Test
    fun termsPrivacyAndInformationOpenTheirPages() {
        val screen = Settings.open()
        val hub = Settings.hub(screen)

        // Terms and privacy open their web pages as ACTION_VIEW intents.
        val terms = Settings.tapForIntent(hub.binding.termsText)
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://www.company.example/termsofuse", terms.dataString)
        val policy = Settings.tapForIntent(hub.binding.privacyText)
        assertEquals("https://www.company.example/policy", policy.dataString)

        // The info icon opens the information page, whose title shows in the screen's title view.
        hub.binding.infoIcon.performClick()
        AppHost.settle(3)
        val info = Settings.page<PrivacyPolicyFragment>(screen)
        png(screen, "settings-information.png")
        assertEquals(hub.getString(R.string.information_title), screen.binding.titleView.text.toString())
        // The page's button returns to the hub; the page lookup checks it is SettingFragment
        // again.
        info.binding.button.performClick()
        AppHost.settle(3)
        Settings.page<SettingFragment>(screen)
    }
}
