/*
 * Navigation directions from sign-up to email verification, carrying the email plus a fixed type
 * of sign as arguments, with value equality over both.
 */
package app.signin

import android.os.Bundle
import com.brivotra.android.milestone.R
import androidx.navigation.NavDirections

class SignUpToVerifyAction(val email:String): NavDirections{
    val type="sign"
    override val actionId: Int
        get() =R.id.action_signUpFragment_to_emailVerificationFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpToVerifyAction) return false
        if (this.email != other.email) return false
        if (this.type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so equal actions share a hash.
        var result = email.hashCode()
        result =  31 * result + type.hashCode()
        return result

    }


    override fun toString(): String {
        return "ActionSignUpFragmentToEmailVerificationFragment(email=$email, type=$type)"
    }

    /**
     * A new Bundle is built on every read, keyed email and type.
     */
    override val arguments: Bundle
        get() {
            val result=Bundle()
            result.putString("email",email)
            result.putString("type",type)
            return result
        }

}
