package app.signin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.wrapper.TypedHolder
import com.facebook.login.LoginManager
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.SignFragment

// mode 0: Google sign-in, 1: Facebook sign-in, otherwise: navigate to sign-up
class SignInClickListener(
    private val fragment: SignFragment,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. The action depends only on the mode given at construction, so
     * one class serves all three buttons.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                // With no current user the safe call yields null, and toString() turns that into
                // the text "null", so the bundle always gets a string.
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("google_auto_login_button_click", bundle)
                // The previous Google session is signed out before a fresh sign-in intent is
                // launched. The result returns through fragment.signInLauncher.
                fragment.googleSignInClient.signOut()
                val signInIntent = fragment.googleSignInClient.signInIntent
                fragment.signInLauncher.launch(signInIntent)
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("facebook_auto_login_button_click", bundle)
                // The !! throws a NullPointerException unless the fragment has already created
                // callbackManager. The call asks for the email and public_profile permissions.
                LoginManager.getInstance().b(fragment, fragment.callbackManager!!, listOf("email", "public_profile"))
                // The callback is registered on the same callbackManager right after the login
                // call, using a TypedHolder built from the fragment and 2.
                LoginManager.getInstance().registerCallback(fragment.callbackManager, TypedHolder(fragment, 2))
            }
            else -> {
                // Any mode other than 0 or 1, such as 2 or -1, lands here and navigates without
                // arguments.
                fragment.findNavController().navigate(R.id.action_signFragment_to_signUpFragment, null)
            }
        }
    }
}
