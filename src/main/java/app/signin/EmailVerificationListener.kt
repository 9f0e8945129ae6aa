/*
 * Handles two steps of email verification, chosen by caseIndex. Case 0 runs once an email has gone
 * out: it closes the dialog and restarts the countdown at 180 seconds. Any other case asks
 * Firebase to email the current user and chains a case-0 listener for success. On failure it logs
 * with code 11 and closes the dialog.
 */
package app.signin

import androidx.lifecycle.viewModelScope
import app.startup.LogFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.ui.sign.EmailVerificationFragment
import app.helpers.LoadingDialog
import kotlinx.coroutines.launch

class EmailVerificationListener(private val caseIndex: Int, private val fragment: EmailVerificationFragment, private val dialog: LoadingDialog): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                // Cancelling first stops the old countdown before the job field is replaced.
                fragment.job.cancel()
                fragment.viewModel.timeoutSeconds.value = 180
                val viewModel = fragment.viewModel
                val seconds = fragment.viewModel.timeoutSeconds.value!!
                fragment.job = viewModel.viewModelScope.launch {
                    CountdownCoroutine(seconds, viewModel)
                }
            }

            else -> {
                (fragment.viewModel.firebaseAuth.value as FirebaseAuth?)?.currentUser?.sendEmailVerification()?.apply {

                    val listener: (Any?) -> Unit = EmailVerificationListener(0, fragment, dialog)

                    addOnSuccessListener(Function1SuccessListener(listener, 4))
                        ?.addOnFailureListener(LogFailureListener(11))
                        ?.addOnFailureListener { dialog.dismiss() }

                }
            }
        }
    }
}
