/*
 * Reacts to failed SignInFragment tasks. Kind 0 shows the password warning in the subtitle, and
 * any other kind hides the loading image and uses the exception message to decide whether to show
 * the error view.
 */
package app.signin

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.SignInFragment

class SignInFailureListener(
    private val fragment: SignInFragment,
    private val kind: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                fragment.binding.apply {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = fragment.mContext.getString(R.string.sign_password_warning)
                }
            }
            else -> {
                fragment.binding.apply {
                    signInLoadingImg.visibility = View.INVISIBLE
                    // Messages are compared as exact text. Both listed messages show the same
                    // error view, and any other message leaves it as it was.
                    when (e.message!!) {
                        "The password is invalid or the user does not have a password." -> {
                            errorView.visibility = View.VISIBLE
                        }
                        "There is no user record corresponding to this identifier. The user may have been deleted." -> {
                            errorView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
