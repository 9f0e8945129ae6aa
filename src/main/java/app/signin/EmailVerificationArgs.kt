package app.signin

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivotra.android.milestone.model.ActionPlan

/**
 * Arguments of the email verification screen: the address the mail went to, why it was sent
 * ("sign" after sign-up, "change" after an email change) and the plan carried along, if any.
 */
data class EmailVerificationArgs(
    val email: String,
    val type: String,
    val plan: ActionPlan?
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("email", email)
        putString("type", type)
        putParcelable("plan", plan)
    }

    companion object {
        /** Read by navArgs(); a missing email or type is read as an empty text. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationArgs {
            bundle.classLoader = EmailVerificationArgs::class.java.classLoader
            val plan = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("plan", ActionPlan::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("plan")
            }
            return EmailVerificationArgs(
                bundle.getString("email") ?: "",
                bundle.getString("type") ?: "",
                plan
            )
        }
    }
}
