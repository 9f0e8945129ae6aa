/*
 * Click listener that closes a LoadingDialog when the view it is attached to is tapped.
 */
package app.callback

import android.view.View
import app.helpers.LoadingDialog

class DialogDismissClickListener(
    val dialog: LoadingDialog,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        // Every branch calls dismiss, including the else for any action outside 0 to 8, so the
        // action value never changes the outcome. The run blocks only wrap the same call.
        when (action) {
            0 -> {
                dialog.dismiss()

            }

            1 -> run {
                dialog.dismiss()

            }

            2 -> run {
                dialog.dismiss()

            }

            3 -> run {
                dialog.dismiss()

            }

            4 -> run {
                dialog.dismiss()

            }

            5 -> run {
                dialog.dismiss()

            }

            6 -> run {
                dialog.dismiss()

            }

            7 -> run {
                dialog.dismiss()

            }

            8 -> run {
                dialog.dismiss()

            }

            else -> dialog.dismiss()
        }
    }
}
