/*
 * Handles the sign-up screen buttons by action code: action 0 asks the view model to validate the
 * form, and any other action submits it. Submitting first stores the email and password in the
 * "signInfo" preferences. It then continues only when canSubmit and emailState are both true. It
 * then takes one of three Firebase Auth paths depending on the current user: upgrading an
 * anonymous user, creating a new account, or resending the verification email.
 */
package app.signin

import android.content.Context
import android.util.Log
import android.view.View
import app.startup.LogFailureListener
import app.startup.MultiFailureListener
import com.google.firebase.auth.EmailAuthProvider
import com.brivotra.android.milestone.ui.sign.SignUpFragment

class SignUpClickListener2(private val fragment: SignUpFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> with(fragment) {
                viewModel.validateForm()
            }
            else -> with(fragment) {
                val sharedPref = mContext.getSharedPreferences("signInfo", Context.MODE_PRIVATE)
                // commit writes synchronously, so the values are stored before any auth call and
                // even when submission stops early.
                with (sharedPref.edit()) {
                    putString("email", viewModel.email.value.toString())
                    putString("password", viewModel.password.value.toString())
                    commit()
                }

                // Both canSubmit and emailState use !!, so a null value throws; when the form
                // cannot be submitted, only the progress bar is shown.
                if(!viewModel.canSubmit.value!!) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                else {
                    binding.progressBar.visibility = View.INVISIBLE

                    if(emailState.value!!) {

                        // For an anonymous user, the sign-in methods for the email are fetched and
                        // the result goes to a listener built with the fragment and this
                        // credential.
                        if (auth?.currentUser != null && auth?.currentUser!!.isAnonymous) {
                            val credential = EmailAuthProvider.getCredential(
                                viewModel.email.value.toString(),
                                viewModel.password.value.toString()
                            )

                            auth.fetchSignInMethodsForEmail(viewModel.email.value.toString())
                                    .addOnCompleteListener(
                                            com.google.firebase.firestore.core.e_2(
                                                    3, fragment, credential
                                            )
                                    )
                        }
                        else if (auth.currentUser == null ||
                            auth.currentUser?.isAnonymous == true ||
                            auth?.currentUser?.isEmailVerified == true) {

                            // Reached when there is no current user or the user's email is already
                            // verified.
                            Log.e("authEmail", auth?.currentUser?.email.toString())
                            Log.e("authVerify", auth?.currentUser?.isEmailVerified.toString())

                            // Success goes to SignUpCompletionHandler with code 3 and failure to
                            // MultiFailureListener with code 7.
                            auth.createUserWithEmailAndPassword(viewModel.email.value.toString(),viewModel.password.value.toString())
                                .addOnSuccessListener(SignUpCompletionHandler(fragment, 3)::invoke)
                                .addOnFailureListener(MultiFailureListener(fragment, 7))
                        }
                        else {
                            // The remaining case is a signed-in, non-anonymous user with an
                            // unverified email, who is sent a new verification email.
                            auth?.currentUser?.sendEmailVerification()
                                ?.addOnSuccessListener(SignUpCompletionHandler(fragment, 1)::invoke)
                                ?.addOnFailureListener(LogFailureListener(14))
                        }
                    }
                }
            }
        }
    }
}
