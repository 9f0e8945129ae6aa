/*
 * Finishes an e-mail sign-up as a one-argument callback whose behaviour is fixed by mode. In modes
 * 0 to 2 the argument is ignored: each logs "signup_complete_button_click" and navigates to the
 * verify screen carrying the entered e-mail, and mode 0 also writes that e-mail to the user's
 * Firestore document. Any other mode treats the argument as an AuthResult, sends its user a
 * verification e-mail, and registers a success listener built around a new mode-2 handler.
 */
package app.signin

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.callbacks.TaskSuccessListener
import app.startup.LogFailureListener
import com.google.firebase.auth.AuthResult
import com.brivotra.android.milestone.ui.sign.SignUpFragment

// modes 0 to 2: log the completed sign-up and navigate on; otherwise: send the verification e-mail
class SignUpCompletionHandler(
    private val fragment: SignUpFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    /**
     * p1 is read only in the else branch, so in modes 0 to 2 it may be anything, including null.
     */
    override fun invoke(p1: Any?) {

        when (mode) {
            0 -> {
                // The view model's e-mail is turned into text and becomes the argument of the
                // navigation action.
                val action = SignUpToVerifyAction(fragment.viewModel.email.value.toString())
                // Only mode 0 writes here. The update's task is not awaited, so navigation goes
                // ahead at once. With no signed-in user the id becomes the text "null".
                fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString()).update("email", fragment.viewModel.email.value.toString())
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("signup_complete_button_click", bundle)
                fragment.findNavController().navigate(action)
            }
            // Modes 1 and 2 do the same as mode 0, minus the Firestore write.
            1 -> {
                val action = SignUpToVerifyAction(fragment.viewModel.email.value.toString())
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("signup_complete_button_click", bundle)
                fragment.findNavController().navigate(action)
            }
            2 -> {
                val action = SignUpToVerifyAction(fragment.viewModel.email.value.toString())
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("signup_complete_button_click", bundle)
                fragment.findNavController().navigate(action)
            }
            else -> {
                // The cast throws if p1 is null or not an AuthResult, so this mode must only be
                // invoked with a sign-up result.
                val firebaseUser = (p1 as AuthResult).user
                // A null user skips sending the e-mail and attaching both listeners.
                firebaseUser?.sendEmailVerification()
                    ?.addOnSuccessListener(TaskSuccessListener(SignUpCompletionHandler(fragment, 2), 7))
                    ?.addOnFailureListener(LogFailureListener(16))
            }
        }
    }
}
