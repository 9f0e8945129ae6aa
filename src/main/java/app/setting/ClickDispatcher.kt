package app.setting

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TaskSuccessListener
import app.milestone.ui2.CategoryAdapter
import app.signin.EmailVerificationCallback
import app.signin.SignInFailureListener
import app.signin.SignInResultListener
import app.signin.SignInStepHandler
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.sign.EmailVerificationFragment
import com.brivotra.android.milestone.ui.sign.SignFragment
import com.brivotra.android.milestone.ui.sign.SignInFragment
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Click listener of several screens that capture three values; [kind] selects the action:
 * 1 the "verified" button of the email verification step (fragment, auth, firestore),
 * 2 the resend button of its not-verified dialog (fragment, dialog binding, dialog),
 * 3 the sign-in offer shown when a Google or Facebook credential already belongs to another
 * account (SignFragment, credential, dialog), 4 the same offer for an email that already has an
 * account (SignInFragment, email credential, dialog), 5 and 6 a category row of CategoryAdapter's
 * two layouts (adapter, row holder, category). Kind 0 (the edit-profile screen's clearButton,
 * with the gender and status arrays) and kind 14 (the update button of the plan edit dialog) are
 * not handled yet: what they do can't be read from their callers.
 */
class ClickDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = first as EmailVerificationFragment
                val auth = second as FirebaseAuth
                val firestore = third as FirebaseFirestore
                fragment.showLoading()
                // The user is reloaded so that isEmailVerified reflects a link opened meanwhile;
                // the callback signs in again and runs the verification check.
                auth.currentUser?.reload()
                    ?.addOnSuccessListener(EmailVerificationCallback(fragment, auth, firestore))
                    ?.addOnFailureListener { e ->
                        Log.e("emailReloadFail", e.message.toString())
                        fragment.binding.emailVerifyLoadingImg.visibility = View.INVISIBLE
                    }
            }

            2 -> {
                (third as DialogInterface).dismiss()
                FirebaseAuth.getInstance().currentUser?.sendEmailVerification()
                    ?.addOnFailureListener { e -> Log.e("emailResendFail", e.message.toString()) }
            }

            3 -> {
                val fragment = first as SignFragment
                val credential = second as AuthCredential
                (third as DialogInterface).dismiss()
                // SignInResultListener mode 0 continues a Google sign-in, any other mode a
                // Facebook one.
                val mode = if (credential.provider == GoogleAuthProvider.PROVIDER_ID) 0 else 1
                fragment.auth.signInWithCredential(credential)
                    .addOnCompleteListener(SignInResultListener(fragment, mode))
            }

            4 -> {
                val fragment = first as SignInFragment
                val credential = second as AuthCredential
                (third as DialogInterface).dismiss()
                // Same continuation as an email and password sign-in: step 5 checks verification.
                fragment.firebaseAuth.signInWithCredential(credential)
                    .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 5), 0))
                    .addOnFailureListener(SignInFailureListener(fragment, 1))
            }

            5, 6 -> {
                val adapter = first as CategoryAdapter
                val holder = second as RecyclerView.ViewHolder
                val category = third as Category
                val position = holder.absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val previous = adapter.selectedPosition
                adapter.selectedPosition = position
                // Both rows are rebound so that only the new one shows the selection icon.
                if (previous >= 0) adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
                val listener = if (kind == 5) adapter.selectListener else adapter.selectListener2
                listener?.onCategorySelected(category, position)
            }
        }
    }
}
