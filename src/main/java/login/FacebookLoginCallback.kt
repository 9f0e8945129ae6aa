package login

import android.util.Log
import app.milestone.ui.ResultCallbackListener
import app.setting.SettingClickAction
import app.startup.LogFailureListener
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.brivotra.android.milestone.ui.setting.SettingFragment

/**
 * Facebook login of the settings screen's delete-account flow (registered with [kind] 28): the
 * Facebook token signs the user in to Firebase again, as the Google path does in
 * SettingResultHandler case 0, and a successful sign-in goes on to SettingClickAction kind 10.
 */
class FacebookLoginCallback(
    private val fragment: SettingFragment,
    private val kind: Int
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken?.token ?: return
        val credential = FacebookAuthProvider.getCredential(token)
        fragment.auth.signInWithCredential(credential)
            .addOnSuccessListener(ResultCallbackListener(SettingClickAction(fragment, 10), 10))
            .addOnFailureListener(LogFailureListener(7))
    }

    override fun onCancel() {
        Log.e("facebookCancel", "cancel")
    }

    override fun onError(error: FacebookException) {
        Log.e("facebookError", error.message.toString())
    }
}
