/*
 * Signs in with the email and password held in the fragment's view model. Once that succeeds, it
 * hands the same email to the fragment's email-verification check, along with the auth and
 * Firestore instances.
 */
package app.signin

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.ui.sign.EmailVerificationFragment

class EmailVerificationCallback(private val param: EmailVerificationFragment, private val auth: FirebaseAuth, private val firestore: FirebaseFirestore) : Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // If either value is null, toString() yields the text "null", and that text is sent as the
        // credential.
        auth.signInWithEmailAndPassword(param.viewModel.email.value.toString(), param.viewModel.password.value.toString())
            .addOnSuccessListener(object : Function1<AuthResult, Unit> {
                override fun invoke(p1: AuthResult) {
                    EmailVerificationFragment.checkEmailVerification(param, auth, firestore, param.viewModel.email.value.toString())
                }
            })
    }
}
