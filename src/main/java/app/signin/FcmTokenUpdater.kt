/*
 * Refreshes a returning user's stored messaging token, then loads their action plans whose
 * reminder is not an empty string and passes that result to SignFlowCallback with step 5.
 */
package app.signin

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.ui.sign.SignFragment
import kotlinx.coroutines.tasks.await

suspend fun updateFcmToken(user: FirebaseUser?, fragment: SignFragment) {
    //Update the Fcm Token.
    val fcmToken = FirebaseMessaging.getInstance().token.await()
    // This update is not awaited, so the query below starts at once. update fails if the User
    // document does not exist.
    fragment.firestore.collection("User")
        .document(user?.uid.toString())
        .update("fcmToken", fcmToken)
    //Get actionPlanList by reminder
    fragment.firestore.collection("User")
        .document(user?.uid.toString())
        .collection("action_plan_list")
        .whereNotEqualTo("reminder", "")
        .get()
        .addOnSuccessListener(
            SignFlowCallback(
                fragment,
                5
            )
        )
}
