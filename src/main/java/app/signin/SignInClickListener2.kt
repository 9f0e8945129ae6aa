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
            // Both `!!` throw if either value is still unset; sign-in goes ahead only when both
            // are true.
            if (fragment.viewModel.loading.value!! && fragment.viewModel.canSubmit.value!!) {
                val user = fragment.firebaseAuth.currentUser
                // An anonymous user gets a sign-in-method lookup for the email instead of a direct
                // email and password sign-in.
                if (user?.isAnonymous == true) {
                    fragment.firebaseAuth.fetchSignInMethodsForEmail(fragment.viewModel.email.value.toString())
                        .addOnCompleteListener(AuthTaskListener(fragment, 0))
                } else {
                    fragment.firebaseAuth.signInWithEmailAndPassword(
                        fragment.viewModel.email.value.toString(),
                        fragment.viewModel.password.value.toString()
                    )
                        .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 5), 0))
                        .addOnFailureListener(SignInFailureListener(fragment, 1))
                }
            }
        } else {
            // A missing or blank email shows a prompt in the subtitle and sends nothing.
            if (!fragment.viewModel.email.value.isNullOrBlank()) {
                fragment.firebaseAuth.sendPasswordResetEmail(fragment.viewModel.email.value.toString())
                    .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment,6), 0))
                    .addOnFailureListener(SignInFailureListener(fragment,0))
            } else {
                fragment.binding.subtitleView.visibility = View.VISIBLE
                fragment.binding.subtitleView.text = fragment.getString(R.string.password_reset_by_email)
            }
        }
    }
}
