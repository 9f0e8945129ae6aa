/*
 * Writes the user record for a Facebook sign-up under the user's uid after awaiting the messaging
 * token. On success it passes control to SignFlowCallback with step 1.
 */
package app.signin

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.sign.SignFragment
import kotlinx.coroutines.tasks.await

suspend fun saveFacebookUser(userCredential: FirebaseUser?, fragment: SignFragment) {
    // If the token task fails, await throws and nothing is written.
    val fcmToken = FirebaseMessaging.getInstance().token.await()
    // The e-mail field is a fixed tag plus the view model's nickname; for example, the nickname
    // "abc" gives "FACEBOOK-abc".
    val userModel = UserInfo(
        email = "FACEBOOK-" + fragment.getViewModel().nickname.value,
        id = userCredential?.uid.toString(),
        name = "guest",
        fcmToken = fcmToken,
        alarmLanguage = fragment.language,
        socialInfo = SocialInfo(true, true, 0)
    )
    fragment.firestore.collection("User")
        .document(userCredential?.uid.toString())
        .set(userModel)
        .addOnSuccessListener(
            SignFlowCallback(
                fragment,
                1
            )
        )
}
