package app.signin

import app.callbacks.TaskSuccessListener
import com.brivotra.android.milestone.ui.sign.SignInFragment
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Email sign-in of a user whose User document already has a name: stores the FCM token, then the
 * last SignInStepHandler step re-arms the plans that have a reminder and opens the scheduler.
 */
class ExistingUserSignInCoroutine(private val fragment: SignInFragment) {

    suspend operator fun invoke() {
        val token = FirebaseMessaging.getInstance().token.await()
        val uid = fragment.firebaseAuth.currentUser?.uid.toString()
        // Not awaited, so the plan query starts at once.
        fragment.firestore.collection("User").document(uid).update("fcmToken", token)
        fragment.firestore.collection("User").document(uid).collection("action_plan_list")
            .whereNotEqualTo("reminder", "")
            .get()
            .addOnSuccessListener(TaskSuccessListener(SignInStepHandler(fragment, 7), 0))
    }
}
