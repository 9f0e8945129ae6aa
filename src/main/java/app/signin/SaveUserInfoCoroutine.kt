/*
 * Fetches the messaging token, then writes a new UserInfo for the signed-in user to User/<uid>
 * with name "guest" and the fragment's language. On success it hides the loading image and
 * continues through SignInStepHandler step 0.
 */
package app.signin

import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.sign.SignInFragment
import kotlinx.coroutines.tasks.await

class SaveUserInfoCoroutine(private val fragment: SignInFragment) {
    suspend operator fun invoke() {
        val token = FirebaseMessaging.getInstance().token.await()
        val userInfo = UserInfo(
            email = fragment.viewModel.username.value.toString(),
            id = fragment.firebaseAuth.currentUser!!.uid, name = "guest",
            alarmLanguage = fragment.language, fcmToken = token,
            socialInfo = SocialInfo(true, true, 0))

        // set replaces any existing document at this path with this UserInfo.
        fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser!!.uid).set(userInfo)
            .addOnSuccessListener {
                fragment.binding.signInLoadingImg.visibility = View.INVISIBLE
                SignInStepHandler(fragment, 0)(it)
            }
    }
}
