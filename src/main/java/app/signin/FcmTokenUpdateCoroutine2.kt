/*
 * After sign-in, fetches the FCM token and writes it to the user's Firestore document. A user with
 * no name is then sent to the setup intro. For any other user, reminders are scheduled again for
 * each action plan whose reminder is set. Only the token fetch is awaited, while the update and
 * the query run in the background.
 */
package app.signin

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.messaging.FirebaseMessaging
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.sign.SignFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FcmTokenUpdateCoroutine2(
    val fragment: SignFragment,
    val firebaseUser: FirebaseUser?,
    val snapshot: DocumentSnapshot) {

    suspend operator fun invoke() {
        val awaitResult = FirebaseMessaging.getInstance().token.await()
        // The update isn't awaited, so the steps below run whether or not the write succeeds; a
        // null user makes the document id the string "null".
        fragment.firestore.collection("User")
            .document(firebaseUser?.uid.toString())
            .update("fcmToken", awaitResult)
        // A missing, empty or blank name counts as an unfinished profile.
        if (snapshot.getString("name").isNullOrBlank()) {
            fragment.binding.iconView.visibility = View.INVISIBLE
            // Navigates only while signFragment is the current destination, so a call after
            // leaving that screen doesn't navigate again.
            if (fragment.findNavController().currentDestination?.id == R.id.signFragment) {
                fragment.findNavController().navigate(R.id.setupIntroFragment, null)
            }
        } else {
            fragment.binding.iconView.visibility = View.INVISIBLE
            fragment.firestore.collection("User")
                .document(firebaseUser?.uid.toString())
                .collection("action_plan_list")
                .whereNotEqualTo("reminder", "")
                .get()
                .addOnSuccessListener { querySnapshot ->
                        querySnapshot.forEach { document ->
                            val actionPlan = document.toObject(ActionPlan::class.java)
                            // Each plan is scheduled in its own coroutine on the fragment's
                            // lifecycleScope, which is cancelled when the fragment's lifecycle is
                            // destroyed.
                            fragment.lifecycleScope.launch {
                                SignFragment.scheduleReminder(fragment, actionPlan)
                            }
                        }
                    }
        }
    }
}
