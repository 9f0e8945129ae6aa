/*
 * Navigation action from email change to email verification. Each read of arguments builds a fresh
 * Bundle holding the email and a type that defaults to "change".
 */
package app.signin

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionEmailChangeFragmentToEmailVerificationFragment(
    val email: String,
    val type: String = "change"
) : NavDirections {
    override val actionId: Int
        get() = com.brivotra.android.milestone.R.id.action_emailChangeFragment_to_emailVerificationFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("email", email)
            putString("type", type)
        }
}
