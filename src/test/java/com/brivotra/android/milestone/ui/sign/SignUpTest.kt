package com.brivotra.android.milestone.ui.sign

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.brivotra.android.milestone.R
import com.google.firebase.auth.FirebaseAuth
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 6, 7 and 9: the sign-in hub, e-mail sign-up and the e-mail verification page. */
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

    /** The start after the first run with nobody signed in: the hub, then "sign up with e-mail". */
    private fun toEmailSignUp(): Activity {
        AppHost.boot()
        AppHost.app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", true).commit()
        val screen = AppHost.launch()
        assertTrue(screen is SignUpActivity)
        tap(page<SignFragment>(screen).binding.tertiaryButton)
        return screen
    }

    @Test
    fun emailSignUpCreatesTheAccountAndAsksForVerification() {
        val screen = toEmailSignUp()
        val form = page<SignUpFragment>(screen).binding
        tap(form.checkBox)
        form.signUpEmailInputEditText.setText("mina@example.com")
        form.signUpPasswordInputEditText.setText("secret123")
        form.signUpEnterPasswordInputEditText.setText("secret123")
        AppHost.settle()
        tap(form.signUpButton)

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
}
