/*
 * Handles the completion of three Firebase task flows, chosen by kind: kind 0 reads an email's
 * sign-in methods for a SignInFragment, kind 1 follows account creation for a SignUpFragment, and
 * any other kind restarts a StepCounterActivity. Both the owner and the task's result are cast to
 * the types the kind expects. A caller must therefore pair each kind with the matching owner and
 * task, or the cast throws ClassCastException. Kind 0 either opens a two-button dialog built
 * around an email credential or shows the error view. Kind 1 asks for an email verification when
 * it succeeds.
 */
package app.signin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import app.callback.DialogDismissClickListener
import app.startup.LogFailureListener
import app.purchase.StepCounterActivity
import app.setting.ClickDispatcher
import app.ui.binding.TwoButtonLayoutBinding
import app.viewutil.ViewUtils
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.SignInMethodQueryResult
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.SignInFragment
import com.brivotra.android.milestone.ui.sign.SignUpFragment
import com.vungle.ads.internal.presenter.s_2

/**
 * The kind value picks the branch in onComplete, and every value other than 0 and 1 falls into the
 * restart branch.
 */
class AuthTaskListener<T>(
    private val owner: Any,
    private val kind: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                owner as SignInFragment
                if (task.isSuccessful) {
                    // A null list and an empty list both take the else branch, which hides the
                    // loading image and shows the error view.
                    val signInMethods = (task.result as SignInMethodQueryResult).signInMethods
                    if (!signInMethods.isNullOrEmpty()) {
                        // The credential uses the view model's current values, and toString()
                        // turns a null LiveData value into the literal text "null".
                        val credential = EmailAuthProvider.getCredential(
                            owner.viewModel.credentialEmail.value.toString(),
                            owner.viewModel.credentialPassword.value.toString()
                        )
                        val dialog = AlertDialog.Builder(
                            owner.mContext, R.style.BBSDefaultAlertDialogStyle
                        ).create()
                        val twoButtonLayoutBinding = TwoButtonLayoutBinding.inflate(owner.layoutInflater)
                        dialog.apply {
                            setView(twoButtonLayoutBinding.rootView)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            window?.requestFeature(Window.FEATURE_NO_TITLE)
                            window?.setGravity(Gravity.CENTER)
                        }
                        // The second button only goes to DialogDismissClickListener with kind 5.
                        // The first passes both the credential and the dialog itself to
                        // ClickDispatcher with kind 4.
                        twoButtonLayoutBinding.secondButton.setOnClickListener(
                            DialogDismissClickListener(dialog, 5)
                        )
                        twoButtonLayoutBinding.firstButton.setOnClickListener(
                            ClickDispatcher(4, owner, credential, dialog)
                        )
                        // s_2 with the owner and 2 is attached as the dismiss listener, so it runs
                        // however the dialog is closed.
                        dialog.setOnDismissListener(s_2(owner, 2))
                        dialog.show()
                    } else {
                        owner.binding.signInLoadingImg.visibility = View.GONE
                        owner.binding.errorView.visibility = View.VISIBLE
                    }
                } else {
                    // A failed lookup is logged and the loading indicator is hidden so the user can try again.
                    Log.e("fetchEmailFail", "${task.exception?.message}")
                    owner.binding.signInLoadingImg.visibility = View.GONE
                }
            }
            1 -> {
                owner as SignUpFragment
                if (task.isSuccessful) {
                    (task.result as AuthResult).user?.sendEmailVerification()?.addOnSuccessListener(
                        DispatchSuccessListener(SignUpCompletionHandler(owner, 0), 6)
                    )?.addOnFailureListener(LogFailureListener(15))
                } else {
                    // Errors are matched by their exact message text, so only this one message is
                    // handled. Any other message, or a null one, leaves the form unchanged.
                    when (task.exception?.message) {
                        "The email address is already in use by another account." -> {
                            owner.viewModel.emailAvailable.value = false
                            ViewUtils.updateValidationState(
                                owner.binding.signUpEmailInputEditText, owner.binding.emailWarningText,
                                false, false
                            )
                        }
                    }
                }
            }
            else -> {
                owner as StepCounterActivity
                owner.restartApp()
                // restartApp ends the process (exitProcess), so the throw below is never reached.
                throw NullPointerException()
            }
        }
    }
}
