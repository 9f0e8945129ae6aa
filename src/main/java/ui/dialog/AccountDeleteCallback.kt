/*
 * Handles the outcome of account deletion for DeleteAccountDialog, chosen by the kind number given
 * at construction. Kinds 1 and any other value ask Firebase to delete the signed-in user. On
 * success they schedule a new callback of kind 0 or 2. Those kinds leave the app's current screens
 * for the sign-up screen, with a "delete" extra.
 */
package ui.dialog

import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import app.milestone.ui2.SuccessDispatcher

class AccountDeleteCallback(
    private val owner: DeleteAccountDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument p0 is never read, so the same object can be handed to any caller that expects
     * an (Any?) -> Unit.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                owner.binding.clearIcon.visibility = View.GONE
                // CLEAR_TOP pops any existing SignUpActivity above which this one would land, and
                // the "delete" extra marks the arrival as following a deletion.
                val i = Intent(owner.mContext, SignUpActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                i.putExtra("delete", "delete")
                // finishAffinity closes every activity in the task, so Back cannot return to
                // screens of the deleted account.
                owner.requireActivity().finishAffinity()
                owner.startActivity(i)
            }
            1 -> {
                val user = FirebaseAuth.getInstance().currentUser
                // When there is no signed-in user, the safe calls skip both deletion and the
                // listener, so nothing happens.
                user?.delete()?.addOnSuccessListener(SuccessDispatcher(AccountDeleteCallback(owner, 0), 5))
            }
            2 -> {
                owner.binding.clearIcon.visibility = View.GONE
                val i = Intent(owner.mContext, SignUpActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                i.putExtra("delete", "delete")
                owner.requireActivity().finishAffinity()
                owner.startActivity(i)
            }
            else -> {
                val user = FirebaseAuth.getInstance().currentUser
                user?.delete()?.addOnSuccessListener(SuccessDispatcher(AccountDeleteCallback(owner, 2), 6))
            }
        }
    }
}
