package com.brivotra.android.milestone.ui.sign

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 6 to 9: the sign-in hub, e-mail sign-up (a guest's account linked), e-mail sign-in and verification. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @After
    fun leave() = AppHost.leave()

    private inline fun <reified T : Fragment> page(screen: Activity): T =
        AppHost.fragments(screen).filterIsInstance<T>().singleOrNull() ?: error(AppHost.describe(screen))

    private fun tap(view: View) {
        view.performClick()
        AppHost.settle()
    }

    /** The start after the first run with nobody signed in: the sign-in hub. */
    private fun hub(): Activity {
        AppHost.boot()
        AppHost.app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", true).commit()
        return AppHost.launch()
    }

    /** On the hub: "sign up with e-mail", the agreement, the address and the password twice. */
    private fun signUpWithEmail(screen: Activity) {
        tap(page<SignFragment>(screen).binding.tertiaryButton)
        val form = page<SignUpFragment>(screen).binding
        tap(form.checkBox)
        form.signUpEmailInputEditText.setText("mina@example.com")
        form.signUpPasswordInputEditText.setText("secret123")
        form.signUpEnterPasswordInputEditText.setText("secret123")
        AppHost.settle()
        tap(form.signUpButton)
    }

    @Test
    fun emailSignUpCreatesTheAccountAndAsksForVerification() {
        val screen = hub()
        assertTrue(screen is SignUpActivity)
        signUpWithEmail(screen)

        assertEquals("mina@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        val saved = AppHost.app.getSharedPreferences("signInfo", 0)
        assertEquals("mina@example.com", saved.getString("email", null))
        assertEquals("secret123", saved.getString("password", null))
        val verify = page<EmailVerificationFragment>(screen)
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).any { "mina@example.com" in it })

        // The link was not opened: the check shows the code's own dialog.
        tap(verify.binding.actionButton)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun guestSigningUpFromTheSocialTabKeepsItsData() {
        AppHost.boot()
        tap(AppHost.launch().findViewById(R.id.leftAction))
        val scheduler = AppHost.top() as SchedulerActivity
        val guest = FirebaseAuth.getInstance().currentUser!!.uid
        tap(scheduler.binding.navView.findViewById(R.id.action_check_social))
        tap(scheduler.findViewById(R.id.user_filter_set_job_btn))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.socialSignUpBtn))
        val screen = AppHost.top()
        assertTrue(screen.javaClass.name, screen is SignUpActivity)
        signUpWithEmail(screen)

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(guest, user.uid)
        assertFalse(user.isAnonymous)
        assertEquals("mina@example.com", user.email)
        val goals = FirebaseFirestore.getInstance().collection("User").document(guest)
            .collection("category_list").get().result.documents.map { it.getString("title") }
        assertEquals(setOf("Work", "Daily life"), goals.toSet())
        page<EmailVerificationFragment>(screen)
    }

    @Test
    fun signInPageSendsTheResetMailAndSendsAnUnverifiedAccountToVerification() {
        val screen = hub()
        signUpWithEmail(screen)
        // "Forgot your password?" on the verification page.
        tap(page<EmailVerificationFragment>(screen).binding.titleView)
        val signIn = page<SignInFragment>(screen).binding

        // No address yet: the code's own note, nothing sent.
        tap(signIn.headerView)
        assertEquals(screen.getString(R.string.password_reset_by_email), signIn.subtitleView.text.toString())
        signIn.firstInput.setText("mina@example.com")
        tap(signIn.headerView)
        assertEquals(screen.getString(R.string.sign_password_note), signIn.subtitleView.text.toString())

        signIn.secondInput.setText("secret123")
        tap(signIn.saveButton)
        page<EmailVerificationFragment>(screen)
    }
}
