/*
 * Checks and submits a new email for an EmailChangeFragment. The default kind compares the new
 * address with the one in a fetched user document and, if they differ, asks Firebase to send a
 * verification before updating. Its success chains kind 0, which clears the error, sets a
 * 180-second timeout and navigates with the new email.
 */
package app.signin

import android.view.View
import app.viewutil.ViewUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.ui.sign.EmailChangeFragment
import androidx.navigation.fragment.findNavController

class EmailChangeStepHandler(
    private val fragment: EmailChangeFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                fragment.binding.emailError.visibility = View.INVISIBLE
                fragment.viewModel.timeoutSeconds.value = 180
                val action = ActionEmailChangeFragmentToEmailVerificationFragment(fragment.viewModel.newEmail.value.toString())
                fragment.findNavController().navigate(action)
                Unit
            }
            else -> {
                val email = fragment.viewModel.newEmail.value.toString()
                val document = p1 as DocumentSnapshot
                // The field is turned into a string, so a missing email compares as "null". A
                // match means the address has not changed, and the field is marked invalid.
                if ("${document.get("email")}" == email) {
                    ViewUtils.updateValidationState(fragment.binding.email, fragment.binding.emailError, false, false)
                } else {
                    // If the auth value or the current user is null, the ?. chain sends nothing
                    // and no navigation follows.
                    fragment.viewModel.firebaseAuth.value?.currentUser?.verifyBeforeUpdateEmail(email)?.addOnSuccessListener(
                        DispatchSuccessListener(EmailChangeStepHandler(fragment, 0), 29))
                }
                Unit
            }
        }
    }
}
