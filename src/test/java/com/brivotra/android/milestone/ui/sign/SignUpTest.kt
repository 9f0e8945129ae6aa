/*
 * Drives the sign-in and sign-up flows end to end under Robolectric. Each test boots AppHost and
 * reaches the sign-in hub, either on a first start or from a guest's social tab. It then taps
 * through the sign-up, sign-in, verification and profile fragments and checks FirebaseAuth,
 * Firestore, shared preferences and scheduled alarms. The private helpers hold the shared steps:
 * hub sets the first-run flag before launch, and signUpWithEmail fills and submits the form.
 * guestOpensSignUpFromTheSocialTab returns the guest's uid for later identity checks.
 * openTheVerificationLink marks the current account verified in the auth record kept in shared
 * preferences. Helpers that read FirebaseAuth.currentUser need someone signed in first, so their
 * order inside a test matters.
 */
package com.brivotra.android.milestone.ui.sign

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.EditGoalBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import host.AppHost.tap
import host.Gallery
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 6 to 10: the sign-in hub, e-mail, Google and Facebook sign-up (a guest's account linked),
 * e-mail sign-in and verification, the profile set up after it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    /**
     * Ends the hosted app after every test; each test boots its own through hub() or AppHost.boot.
     */
    @After
    fun leave() = AppHost.leave()

    /**
     * Fails with the screen's description when none or several fragments of type T are present, so
     * the failure text shows which page was actually up.
     */
    private inline fun <reified T : Fragment> page(screen: Activity): T =
        AppHost.fragments(screen).filterIsInstance<T>().singleOrNull() ?: error(AppHost.describe(screen))

    /** The start after the first run with nobody signed in: the sign-in hub. */
    private fun hub(): Activity {
        AppHost.boot()
        // The flag is committed before launch reads it; with isFirst set to true, launch shows the
        // sign-in hub in a SignUpActivity, as the first test asserts.
        AppHost.app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", true).commit()
        return AppHost.launch()
    }

    /** On the hub: "sign up with e-mail", the agreement, the address and the password twice. */
    private fun signUpWithEmail(screen: Activity) {
        // The tertiary button on the hub opens the e-mail sign-up form.
        tap(page<SignFragment>(screen).binding.tertiaryButton)
        val form = page<SignUpFragment>(screen).binding
        tap(form.checkBox)
        form.signUpEmailInputEditText.setText("mina@example.com")
        form.signUpPasswordInputEditText.setText("secret123")
        // The password is typed twice and both copies match; at nine characters it is longer than
        // the six-character one that triggers the warning.
        form.signUpEnterPasswordInputEditText.setText("secret123")
        // Runs the work queued by the text changes before the submit tap.
        AppHost.settle()
        tap(form.signUpButton)
    }

    /** The user opens the verification mail's link: the server's copy of the account (the stand-in's record) is verified. */
    private fun openTheVerificationLink() {
        // Needs a signed-in user, or the !! throws.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val record = AppHost.app.getSharedPreferences("com.google.firebase.auth.standin", 0)
        // The record holds a JSON state with an accounts array; this throws if no state has been
        // written yet.
        val state = JSONObject(record.getString("state", null)!!)
        val accounts = state.getJSONArray("accounts")
        for (i in 0 until accounts.length()) {
            // Only the entry whose uid matches the current user is flagged; every other account is
            // left as it was.
            if (accounts.getJSONObject(i).getString("uid") == uid) accounts.getJSONObject(i).put("emailVerified", true)
        }
        // Written back so that the app's next verification check reads the updated flag.
        record.edit().putString("state", state.toString()).commit()
    }

    @Test
    fun emailSignUpCreatesTheAccountAndAsksForVerification() {
        val screen = hub()
        assertTrue(screen is SignUpActivity)
        signUpWithEmail(screen)

        // E-mail sign-up signs the new account in straight away.
        assertEquals("mina@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        val saved = AppHost.app.getSharedPreferences("signInfo", 0)
        assertEquals("mina@example.com", saved.getString("email", null))
        // The sign-up keeps both the address and the password in the signInfo preferences.
        assertEquals("secret123", saved.getString("password", null))
        val verify = page<EmailVerificationFragment>(screen)
        // The collected texts are passed as the message, so a failure lists what the screen
        // showed.
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).any { "mina@example.com" in it })

        // The link was not opened: the check shows the code's own dialog.
        tap(verify.binding.actionButton)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val words = Home.views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView }.map { (it as TextView).text.toString() }
        // One of the dialog's text views must carry confirm_bar_message.
        assertTrue(words.toString(), screen.getString(R.string.confirm_bar_message) in words)
    }

    @Test
    fun aShortPasswordGetsThePasswordWarning() {
        val screen = hub()
        tap(page<SignFragment>(screen).binding.tertiaryButton)
        val form = page<SignUpFragment>(screen).binding
        // Six characters, which the form rejects with the password rule warning.
        form.signUpPasswordInputEditText.setText("secret")
        AppHost.settle()
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "sign-up-short-password.png")) }

        assertEquals(View.VISIBLE, form.passwordWarningText.visibility)
        assertEquals(screen.getString(R.string.password_rule_warning), form.passwordWarningText.text.toString())

        // The phone's Back goes back to the hub.
        (screen as SignUpActivity).onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        // Back returns to the hub fragment inside the same activity instead of finishing it.
        assertFalse(screen.isFinishing)
        page<SignFragment>(screen)
    }

    @Test
    fun theSignUpPagesBackArrowGoesBackToTheHub() {
        val screen = hub()
        tap(page<SignFragment>(screen).binding.tertiaryButton)
        tap(page<SignUpFragment>(screen).binding.backButton)
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "sign-up-back-arrow.png")) }
        assertFalse(screen.isFinishing)
        page<SignFragment>(screen)
    }

    /**
     * A Google account with id, address and display name. Setting it as AppHost.googleAccount
     * makes it the account on the phone that the Google button uses.
     */
    private val mina = AppHost.GoogleAccount("104857", "mina@gmail.example", "Mina")

    /**
     * The titles of the user's goal documents as a set, so order and repeats do not affect the
     * comparison.
     */
    private fun goals(uid: String) = FirebaseFirestore.getInstance().collection("User").document(uid)
        .collection("category_list").get().result.documents.map { it.getString("title") }.toSet()

    /** A new guest goes on to the scheduler, then the social tab's filter and its sign-up button; the guest's uid. */
    private fun guestOpensSignUpFromTheSocialTab(): String {
        // leftAction on the launch screen goes on without an account to SchedulerActivity, leaving
        // a guest user signed in whose uid is read next.
        tap(AppHost.launch().findViewById(R.id.leftAction))
        val scheduler = AppHost.top() as SchedulerActivity
        val guest = FirebaseAuth.getInstance().currentUser!!.uid
        tap(scheduler.binding.navView.findViewById(R.id.action_check_social))
        // The social tab's filter button opens a dialog, and its sign-up button leads to the
        // sign-in hub.
        tap(scheduler.findViewById(R.id.user_filter_set_job_btn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.socialSignUpBtn))
        return guest
    }

    /** Boots with [mina] on the phone and the account Google sign-in made for her on an earlier phone (with her name), signed out; its uid. */
    private fun minasEarlierGoogleAccount(): String {
        AppHost.boot()
        AppHost.googleAccount = mina
        val auth = FirebaseAuth.getInstance()
        // The first sign-in with the Google credential creates the account and gives its uid;
        // signOut then leaves nobody signed in.
        val uid = auth.signInWithCredential(GoogleAuthProvider.getCredential(mina.idToken, null)).result.user!!.uid
        auth.signOut()
        // Waiting on result makes sure the user document exists before the test goes on.
        FirebaseFirestore.getInstance().collection("User").document(uid).set(mapOf("id" to uid, "name" to "Mina", "email" to mina.email)).result
        return uid
    }

    @Test
    fun aNewGoogleAccountFromTheHubGetsTheDefaultGoalsAndOpensTheScheduler() {
        val screen = hub()
        // Set after hub(), because hub boots AppHost first.
        AppHost.googleAccount = mina
        // The secondary button is the Google sign-in.
        tap(page<SignFragment>(screen).binding.secondaryButton)

        assertTrue(AppHost.describe(AppHost.top()), AppHost.top() is SchedulerActivity)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val user = FirebaseFirestore.getInstance().collection("User").document(uid).get().result
        assertEquals("mina@gmail.example", user.getString("email"))
        assertEquals(uid, user.getString("id"))
        // A new account gets exactly the two default goals.
        assertEquals(setOf("Work", "Daily life"), goals(uid))
    }

    @Test
    fun theSameGoogleAccountAgainOpensTheSchedulerWithItsReminderSetAgain() {
        // The account made by Google sign-in on an earlier phone, and today's plan with a reminder.
        val uid = minasEarlierGoogleAccount()
        val user = FirebaseFirestore.getInstance().collection("User").document(uid)
        val auth = FirebaseAuth.getInstance()
        val today = java.time.LocalDate.now().toString()
        // Today's plan with a reminder at AM 7:30, so signing in has to schedule its alarm again.
        user.collection("action_plan_list").document("run").set(ActionPlan(id = "run", title = "Morning run",
            st_date = today, ed_date = today, reminder = mutableListOf("AM 7:30"))).result
        // The first-run flag must be set before launch for the hub to show.
        AppHost.app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", true).commit()
        tap(page<SignFragment>(AppHost.launch()).binding.secondaryButton)

        assertTrue(AppHost.describe(AppHost.top()), AppHost.top() is SchedulerActivity)
        assertEquals(uid, auth.currentUser!!.uid)
        // An alarm whose intent carries the plan's title shows that the reminder was scheduled;
        // reminder_code must also keep an entry under the plan id.
        val alarms = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Morning run" })
        assertTrue(AppHost.app.getSharedPreferences("reminder_code", 0).contains("run"))
    }

    @Test
    fun withNoAccountOnThePhoneGoogleAndFacebookSignInLeaveTheHub() {
        val screen = hub()
        // No Google or Facebook account is set on the phone, so both buttons come back without
        // signing anyone in.
        tap(page<SignFragment>(screen).binding.secondaryButton)
        tap(page<SignFragment>(screen).binding.primaryButton)

        // === checks that the very same hub activity instance is still on top.
        assertTrue(AppHost.describe(AppHost.top()), AppHost.top() === screen)
        page<SignFragment>(screen)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun guestSigningInWithFacebookFromTheSocialTabKeepsItsDataAndGoesOnToTheProfile() {
        AppHost.boot()
        // The Facebook account present on the phone for the Facebook button.
        LoginManager.phoneAccount = LoginManager.Account("7001", "Mina Park", "mina.park@fb.example")
        val guest = guestOpensSignUpFromTheSocialTab()
        // The primary button is the Facebook sign-in.
        tap(page<SignFragment>(AppHost.top()).binding.primaryButton)

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(guest, user.uid)
        assertFalse(user.isAnonymous)
        // The first providerData entry is dropped; what is left must be only facebook.com.
        assertEquals(listOf("facebook.com"), user.providerData.drop(1).map { it.providerId })
        // The stored email is FACEBOOK- followed by the account id 7001, not the account's own
        // address.
        assertEquals("FACEBOOK-7001", FirebaseFirestore.getInstance().collection("User").document(guest).get().result.getString("email"))
        // The guest's goals survive because the account keeps the guest's uid.
        assertEquals(setOf("Work", "Daily life"), goals(guest))
        // The linked account goes on to the profile page, as a verified e-mail sign-up does.
        page<EditProfileFragment>(AppHost.top())
    }

    @Test
    fun guestSigningInWithAGoogleAccountThatHasItsOwnAccountIsOfferedItAndSignsIn() {
        // The Google credential already has an account of its own, made before the guest starts.
        val uid = minasEarlierGoogleAccount()
        val auth = FirebaseAuth.getInstance()
        val guest = guestOpensSignUpFromTheSocialTab()
        tap(page<SignFragment>(AppHost.top()).binding.secondaryButton)

        // Linking fails (the credential has its own account): the dialog offers that account.
        val dialog = ShadowDialog.getLatestDialog()
        System.getProperty("png.dir")?.let { AppHost.png(dialog.window!!.decorView, File(it, "existing-account-dialog.png")) }
        // While the dialog is up, the guest is still the signed-in user.
        assertEquals(guest, auth.currentUser!!.uid)
        // After cancelButton, the earlier Google account's uid is signed in and the scheduler is
        // on top.
        tap(dialog.findViewById(R.id.cancelButton))

        assertEquals(uid, auth.currentUser!!.uid)
        assertTrue(AppHost.describe(AppHost.top()), AppHost.top() is SchedulerActivity)
    }

    @Test
    fun guestSigningUpFromTheSocialTabKeepsItsData() {
        AppHost.boot()
        val guest = guestOpensSignUpFromTheSocialTab()
        val screen = AppHost.top()
        assertTrue(screen.javaClass.name, screen is SignUpActivity)
        signUpWithEmail(screen)

        val user = FirebaseAuth.getInstance().currentUser!!
        // Same uid as the guest and no longer anonymous, so the e-mail account was linked onto the
        // guest.
        assertEquals(guest, user.uid)
        assertFalse(user.isAnonymous)
        assertEquals("mina@example.com", user.email)
        assertEquals(setOf("Work", "Daily life"), goals(guest))
        page<EmailVerificationFragment>(screen)
    }

    @Test
    fun guestSigningUpWithAnAddressThatHasAnAccountGetsTheEmailWarning() {
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        // An account already exists for the address that signUpWithEmail will type.
        auth.createUserWithEmailAndPassword("mina@example.com", "secret123").result
        auth.signOut()
        val guest = guestOpensSignUpFromTheSocialTab()
        val screen = AppHost.top()
        signUpWithEmail(screen)

        // The guest stays signed in, and the form shows email_format_warning for the address that
        // already has an account.
        assertEquals(guest, auth.currentUser!!.uid)
        val form = page<SignUpFragment>(screen).binding
        assertEquals(View.VISIBLE, form.emailWarningText.visibility)
        assertEquals(screen.getString(R.string.email_format_warning), form.emailWarningText.text.toString())
    }

    @Test
    fun signInPageSendsTheResetMailAndSendsAnUnverifiedAccountToVerification() {
        val screen = hub()
        signUpWithEmail(screen)
        // "Forgot your password?" on the verification page.
        tap(page<EmailVerificationFragment>(screen).binding.titleView)
        val signIn = page<SignInFragment>(screen).binding

        // Sign-in tapped before the address is whole: nothing is sent and no spinner stays on.
        signIn.firstInput.setText("mina@")
        // An incomplete address with no password.
        tap(signIn.saveButton)
        assertNotEquals(View.VISIBLE, signIn.signInLoadingImg.visibility)
        // Cleared so that the next header tap sees an empty address.
        signIn.firstInput.setText("")

        // No address yet: the code's own note, nothing sent.
        tap(signIn.headerView)
        // With no address the header tap only shows password_reset_by_email; with an address it
        // shows sign_password_note instead.
        assertEquals(screen.getString(R.string.password_reset_by_email), signIn.subtitleView.text.toString())
        signIn.firstInput.setText("mina@example.com")
        tap(signIn.headerView)
        assertEquals(screen.getString(R.string.sign_password_note), signIn.subtitleView.text.toString())

        // A wrong password: the page's own error, in words.
        signIn.secondInput.setText("secret124")
        // The password differs from the one used at sign-up in its last digit.
        tap(signIn.saveButton)
        assertEquals(View.VISIBLE, signIn.errorView.visibility)
        assertEquals(screen.getString(R.string.sign_in_error), signIn.errorView.text.toString())
        signIn.secondInput.setText("secret123")
        // The right password on an account not yet verified leads to EmailVerificationFragment,
        // not to the scheduler.
        tap(signIn.saveButton)
        page<EmailVerificationFragment>(screen)
    }

    @Test
    fun aVerifiedAccountSigningInByEmailOpensTheSchedulerWithItsReminderSetAgain() {
        val screen = hub()
        signUpWithEmail(screen)
        // The account is verified before any sign-in, so the e-mail sign-in can go on to the
        // scheduler.
        openTheVerificationLink()
        // The account's data from an earlier phone: its name and today's plan with a reminder.
        val user = FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().currentUser!!.uid)
        // Waiting on result makes sure the name is stored before sign-in reads the user document.
        user.set(mapOf("name" to "Mina")).result
        val today = java.time.LocalDate.now().toString()
        user.collection("action_plan_list").document("run").set(ActionPlan(id = "run", title = "Morning run",
            st_date = today, ed_date = today, reminder = mutableListOf("AM 7:30"))).result

        // "Forgot your password?" leads to the e-mail sign-in page.
        tap(page<EmailVerificationFragment>(screen).binding.titleView)
        val signIn = page<SignInFragment>(screen).binding
        signIn.firstInput.setText("mina@example.com")
        signIn.secondInput.setText("secret123")
        tap(signIn.saveButton)

        // A verified account's sign-in opens the scheduler, and its reminders are scheduled again.
        assertTrue(AppHost.top() is SchedulerActivity)
        val alarms = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Morning run" })
        assertTrue(AppHost.app.getSharedPreferences("reminder_code", 0).contains("run"))
    }

    @Test
    fun openingTheLinkLeadsToTheProfileWhichIsSavedWithItsPicture() {
        // Cast so that screen.binding.actionButton can be tapped at the end.
        val screen = hub() as SignUpActivity
        signUpWithEmail(screen)
        openTheVerificationLink()
        // With the account verified, the check button now moves on to the profile instead of
        // showing the dialog.
        tap(page<EmailVerificationFragment>(screen).binding.actionButton)

        // Job 10: the profile page; name, age in months, job, a word about oneself, a picture.
        val profile = page<EditProfileFragment>(screen)
        // The profile page uses an EditGoalBinding. As the final assertions show, inputField holds
        // the name, nameInput the period, amountInput the introduction and typeDropdown the job.
        val form = profile.binding as EditGoalBinding
        form.inputField.setText("Mina")
        form.nameInput.setText("30")
        form.amountInput.setText("Loves early runs")
        form.typeDropdown.setText("College Student")
        // Saved before the picture is picked.
        tap(form.saveButton)
        tap(form.iconView)
        // The icon tap must start an ACTION_PICK activity for result.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = Uri.parse("content://com.google.android.apps.photos.contentprovider/portrait/7")
        // Gallery.picture serves a blue image at that content URI and returns its file for the
        // byte comparison below.
        val file = Gallery.picture(picture, Color.BLUE)
        // Delivers the picked URI back to the screen, as the gallery would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        AppHost.settle()
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "sign-up-profile.png")) }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The uploaded picture is kept under filesDir at firebase-storage/images/user_profile_img/
        // followed by the uid, and must match the picked file byte for byte.
        val stored = File(AppHost.app.filesDir, "firebase-storage/images/user_profile_img/$uid")
        assertArrayEquals(file.readBytes(), stored.readBytes())

        // The action button finishes the profile and opens the scheduler.
        tap(screen.binding.actionButton)
        assertTrue(AppHost.top().javaClass.name, AppHost.top() is SchedulerActivity)
        val user = FirebaseFirestore.getInstance().collection("User").document(uid).get().result
        assertEquals("Mina", user.getString("name"))
        // The period is read as a Number and widened to Long, so the check does not depend on the
        // numeric type returned.
        assertEquals(30L, (user.get("period") as Number).toLong())
        assertEquals("College Student", user.getString("job"))
        assertEquals("Loves early runs", user.getString("introduce"))
        assertEquals("mina@example.com", user.getString("email"))
    }
}
