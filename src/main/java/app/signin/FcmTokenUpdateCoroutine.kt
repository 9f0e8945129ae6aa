/*
 * Stores the device's current messaging token on the signed-in user's Firestore record. It then
 * loads that user's action plans whose reminder field is not empty and schedules a reminder for
 * each one. The token fetch suspends until the token arrives. The update is not awaited, so the
 * query starts right after the update is issued.
 */
package app.signin

import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignInFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FcmTokenUpdateCoroutine(private val param: SignInFragment, private val firebaseUser: FirebaseUser?) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val token = FirebaseMessaging.getInstance().token.await()
        // A null user yields the document id "null", because of toString() on the null uid.
        param.firestore.collection("User").document(firebaseUser?.uid.toString()).update("fcmToken", token)
        param.firestore.collection("User").document(firebaseUser?.uid.toString()).collection("action_plan_list")
            .whereNotEqualTo("reminder", "")
            .get()
            .addOnSuccessListener(object : Function1<QuerySnapshot, Unit> {
                override fun invoke(p1: QuerySnapshot) {
                    for (snapshot in p1.toObjects(ActionPlan::class.java)) {
                        // Each plan gets its own main-thread coroutine tied to the fragment's
                        // lifecycle, so pending launches are cancelled if the fragment is
                        // destroyed.
                        param.lifecycleScope.launch(Dispatchers.Main) {
                            SignInActionPlanCoroutine(param, snapshot).invoke(this)
                        }
                    }
                }
            })
    }
}
