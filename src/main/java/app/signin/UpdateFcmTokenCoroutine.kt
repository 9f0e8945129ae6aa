/*
 * Refreshes the signed-in user's stored messaging token, then re-schedules reminders. It loads
 * action plans with a non-empty reminder and passes each plan whose reminder is later than now to
 * ActionPlanCoroutine.
 */
package app.signin

import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignInFragment
import kotlinx.coroutines.tasks.await

class UpdateFcmTokenCoroutine(private val fragment: SignInFragment) {
    suspend operator fun invoke() {
        val token = FirebaseMessaging.getInstance().token.await()
        // The update is not awaited, so the plan query starts without waiting for it to finish.
        fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser?.uid.toString()).update("fcmToken", token)
        fragment.firestore.collection("User").document(fragment.firebaseAuth.currentUser?.uid.toString()).collection("action_plan_list").whereNotEqualTo("reminder", "")
            .get().addOnSuccessListener { documents ->
                val actionPlans = documents.map { document -> document.toObject(ActionPlan::class.java) }
                // Reminder and current time are compared as strings.
                actionPlans.filter { it.reminder.toString() > System.currentTimeMillis().toString() }.forEach { actionPlan ->

                    ActionPlanCoroutine(fragment, actionPlan).invoke()
                }
            }
    }
}
