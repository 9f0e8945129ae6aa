/*
 * Builds the user record for an e-mail sign-up once the messaging token has been awaited, writes
 * it to the User collection under the user's uid, and only when that write succeeds passes control
 * to SignFlowCallback with step 4.
 */
package app.signin

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.sign.SignFragment
import kotlinx.coroutines.tasks.await

suspend fun saveEmailUser(userCredential: FirebaseUser?, fragment: SignFragment) {
    val fcmToken = FirebaseMessaging.getInstance().token.await()
    val userModel = UserInfo(
        email = userCredential?.email.toString(),
        id = userCredential?.uid.toString(),
        name = "guest",
        fcmToken = fcmToken,
        alarmLanguage = fragment.language,
        socialInfo = SocialInfo(true, true, 0)
    )
    // set replaces any document already stored under this uid. No failure listener is attached, so
    // a failed write ends the flow silently.
    fragment.firestore.collection("User")
        .document(userCredential?.uid.toString())
        .set(userModel)
        .addOnSuccessListener(
            SignFlowCallback(
                fragment,
                4
            )
        )
}
