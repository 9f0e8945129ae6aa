/*
 * Reacts to a failed Firebase task for DeleteAccountDialog, with the reaction chosen by the kind
 * number. Kind 0 keeps the user on the dialog and shows an error. Every other kind follows the
 * same exit as AccountDeleteCallback's kinds 0 and 2: it clears the task and opens the sign-up
 * screen with a "delete" extra.
 */
package ui.dialog

import android.content.Intent
import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.brivotra.android.milestone.ui.sign.SignUpActivity

class FailureHandler(
    private val owner: DeleteAccountDialog,
    private val kind: Int,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                owner.binding.errorText.visibility = View.VISIBLE
                // INVISIBLE keeps the icon's space in the layout, so the shown error text does not
                // shift the other views.
                owner.binding.clearIcon.visibility = View.INVISIBLE
            }
            else -> {
                owner.binding.clearIcon.visibility = View.GONE
                val i = Intent(owner.mContext, SignUpActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                i.putExtra("delete", "delete")
                // Finishing every activity in the task first leaves the sign-up screen as the only
                // one reachable with Back.
                owner.requireActivity().finishAffinity()
                owner.startActivity(i)
            }
        }
    }
}
