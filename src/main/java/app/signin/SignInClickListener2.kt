/*
 * Handles a sign-in screen button. In mode 0 it shows a loading spinner and signs in with Firebase
 * Auth, or, for an anonymous user, looks up the sign-in methods for the e-mail. In any other mode
 * it sends a password reset e-mail. The e-mail is read from viewModel.nameError and the password
 * from loginError. Results go to AuthTaskListener, or to SignInStepHandler and
 * SignInFailureListener, each built with its own number.
 */
package app.signin

import android.view.View
import app.callbacks.TaskSuccessListener
import coil.load
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.SignInFragment

class SignInClickListener2(
    val fragment: SignInFragment,
    val action:Int

) : View.OnClickListener {

    // action 0 signs in, any other value sends a password reset email
    override fun onClick(v: View?) {
        if (action == 0) {
            fragment.binding.signInLoadingImg.visibility = View.VISIBLE
            fragment.binding.signInLoadingImg.apply {
                load(R.drawable.icon_loading)
            }
            // The e-mail and password checks of the form's watchers (FormTextWatcher,
            // FieldTextWatcher); sign-in goes ahead only when both are true, else the spinner goes.
            if (fragment.viewModel.isResending.value!! && fragment.viewModel.codeSent.value!!) {
                val user = fragment.firebaseAuth.currentUser
                // A null user fails this check and takes the direct e-mail and password sign-in
                // below.
                if (user?.isAnonymous == true) {
                    fragment.firebaseAuth.fetchSignInMethodsForEmail(fragment.viewModel.nameError.value.toString())
                        .addOnCompleteListener(AuthTaskListener(fragment, 0))
                } else {
                    // On success, SignInStepHandler is called with 5 through TaskSuccessListener;
                    // on failure, SignInFailureListener is called with 1.
                    fragment.firebaseAuth.signInWithEmailAndPassword(
                        fragment.viewModel.nameError.value.toString(),
                        fragment.viewModel.loginError.value.toString()
                    )
                        .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 5), 0))
                        .addOnFailureListener(SignInFailureListener(fragment, 1))
                }
            } else {
                fragment.binding.signInLoadingImg.visibility = View.INVISIBLE
            }
        } else {
            // The blank check means the reset is never sent to an empty address, and toString
            // below never sees null.
            if (!fragment.viewModel.nameError.value.isNullOrBlank()) {
                fragment.firebaseAuth.sendPasswordResetEmail(fragment.viewModel.nameError.value.toString())
                    .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment,6), 0))
                    .addOnFailureListener(SignInFailureListener(fragment,0))
            } else {
                // With no e-mail entered, nothing is sent and the subtitle shows the
                // password_reset_by_email text instead.
                fragment.binding.subtitleView.visibility = View.VISIBLE
                fragment.binding.subtitleView.text = fragment.getString(R.string.password_reset_by_email)
            }
        }
    }
}
