package com.google.firebase.firestore.core

import app.milestone.ui2.SuccessDispatcher
import app.signin.SignUpCompletionHandler
import app.startup.MultiFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.SignInMethodQueryResult
import com.google.firebase.firestore.DocumentReference
import com.brivotra.android.milestone.ui.sign.SignUpFragment
import ui.dialog.AccountDeleteCallback
import ui.dialog.DeleteAccountDialog
import ui.dialog.FailureHandler

/**
 * The app's completion listener for two account steps; [kind] picks the step.
 * 3: the sign-in methods of the e-mail an anonymous user signs up with ([first] the SignUpFragment,
 * [second] the e-mail credential). An e-mail no account uses yet is linked to the anonymous user,
 * which then gets the verification e-mail (SignUpCompletionHandler kind 3); a failed lookup, an
 * e-mail already in use or a failed link shows the sign-up warning (MultiFailureListener kind 7).
 * 4: the profile image deletion of an account being deleted ([first] the User/{uid} document,
 * [second] the DeleteAccountDialog). Whatever became of the image, the user document is deleted,
 * then the Firebase account (AccountDeleteCallback kind 1); if the document cannot be deleted,
 * sign-up is reopened (FailureHandler kind 1).
 */
class e_2<T>(private val kind: Int, private val first: Any?, private val second: Any?) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (kind) {
            3 -> {
                val fragment = first as SignUpFragment
                val credential = second as AuthCredential
                val failure = MultiFailureListener(fragment, 7)
                if (!task.isSuccessful) {
                    failure.onFailure(task.exception ?: Exception("The sign-in methods could not be read."))
                    return
                }
                val methods = (task.result as SignInMethodQueryResult?)?.signInMethods
                if (!methods.isNullOrEmpty()) {
                    failure.onFailure(Exception("The e-mail address is already in use by another account."))
                    return
                }
                val user = FirebaseAuth.getInstance().currentUser
                if (user == null) {
                    failure.onFailure(Exception("No user is signed in."))
                    return
                }
                user.linkWithCredential(credential)
                    .addOnSuccessListener(SuccessDispatcher(SignUpCompletionHandler(fragment, 3), 3))
                    .addOnFailureListener(failure)
            }
            else -> {
                val dialog = second as DeleteAccountDialog
                (first as DocumentReference).delete()
                    .addOnSuccessListener(SuccessDispatcher(AccountDeleteCallback(dialog, 1), 4))
                    .addOnFailureListener(FailureHandler(dialog, 1))
            }
        }
    }
}
