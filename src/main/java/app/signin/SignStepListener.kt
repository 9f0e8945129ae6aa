/*
 * Drives the sign-in steps that follow a Firestore result, chosen by the type code given at
 * construction. A loaded profile with a blank name counts as a new user. For a new user, two
 * starter categories are written, and once the second is stored a fresh listener with type 0
 * (Facebook) or 2 (e-mail) saves the user record. A profile that has a name skips this setup: a
 * Facebook user goes straight to the reminder query, and an e-mail user goes to the token refresh.
 * Within this class, each next step is attached as a success listener, so nothing follows a failed
 * task.
 */
package app.signin

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.sign.SignFragment
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * An instance is passed as the success listener of a Firestore task, and the task's result arrives
 * as p1.
 */
class SignStepListener(
    private val fragment: SignFragment,
    private val currentUser: FirebaseUser?,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            // Default categories saved: store the Facebook user
            0 -> {
                // saveFacebookUser awaits a token, so it needs a coroutine; lifecycleScope cancels
                // that coroutine if the fragment is destroyed.
                fragment.lifecycleScope.launch {
                    saveFacebookUser(currentUser, fragment)
                }
            }
            // Facebook profile loaded
            1 -> {
                // The cast throws if the result is not a DocumentSnapshot. Types 0 and 2 never
                // read p1.
                val profileDoc = p1 as DocumentSnapshot
                val profileName = profileDoc.getString("name")
                // A null, empty or whitespace-only name all count as a profile that is not yet set
                // up.
                if (profileName.isNullOrBlank()) {
                    fragment.binding.iconView.visibility = View.INVISIBLE
                    // Each id is used both as the document id and as the stored "id" field, so the
                    // two always match.
                    val defaultCategoryDocumentId = UUID.randomUUID().toString()
                    val workCategoryDocumentId = UUID.randomUUID().toString()
                    val defaultCategory = hashMapOf(
                        "title" to fragment.getString(R.string.name_default),
                        "id" to defaultCategoryDocumentId,
                        "color" to "one",
                        "index" to 0,
                        "work" to true,
                        "public" to true
                    )
                    val workCategory = hashMapOf(
                        "title" to fragment.getString(R.string.name_work),
                        "id" to workCategoryDocumentId,
                        "color" to "two",
                        "index" to 1,
                        "work" to false,
                        "public" to true
                    )
                    fragment.firestore.collection("User")
                        .document(currentUser?.uid.toString())
                        .collection("category_list")
                        .document(defaultCategoryDocumentId)
                        .set(defaultCategory)
                    // Only this write has a listener, so the next step waits on the work category
                    // alone and not on the default one.
                    fragment.firestore.collection("User")
                        .document(currentUser?.uid.toString())
                        .collection("category_list")
                        .document(workCategoryDocumentId)
                        .set(workCategory)
                        .addOnSuccessListener(SignStepListener(fragment, currentUser, 0))
                } else {
                    // For a returning Facebook user, the reminder query's result goes to
                    // SignFlowCallback with step 2 rather than through this class.
                    fragment.binding.iconView.visibility = View.INVISIBLE
                    // Get action plans that have a reminder
                    fragment.firestore.collection("User")
                        .document(currentUser?.uid.toString())
                        .collection("action_plan_list")
                        .whereNotEqualTo("reminder", "")
                        .get()
                        .addOnSuccessListener(SignFlowCallback(fragment, 2))
                }
            }
            // Default categories saved: store the e-mail user
            2 -> {
                fragment.lifecycleScope.launch {
                    saveEmailUser(currentUser, fragment)
                }
            }
            // E-mail profile loaded
            else -> {
                // Any type other than 0, 1 and 2 lands here; for example, type 3 is handled as an
                // e-mail profile.
                val profileDoc = p1 as DocumentSnapshot
                val profileName = profileDoc.getString("name")
                if (profileName.isNullOrBlank()) {
                    fragment.binding.iconView.visibility = View.INVISIBLE
                    val defaultCategoryDocumentId = UUID.randomUUID().toString()
                    val workCategoryDocumentId = UUID.randomUUID().toString()
                    val defaultCategory = hashMapOf(
                        "title" to fragment.getString(R.string.name_default),
                        "id" to defaultCategoryDocumentId,
                        "color" to "one",
                        "index" to 0,
                        "work" to true,
                        "public" to true
                    )
                    val workCategory = hashMapOf(
                        "title" to fragment.getString(R.string.name_work),
                        "id" to workCategoryDocumentId,
                        "color" to "two",
                        "index" to 1,
                        "work" to false,
                        "public" to true
                    )
                    fragment.firestore.collection("User")
                        .document(currentUser?.uid.toString())
                        .collection("category_list")
                        .document(defaultCategoryDocumentId)
                        .set(defaultCategory)
                    // On success, a new listener with type 2 continues the flow to saveEmailUser.
                    fragment.firestore.collection("User")
                        .document(currentUser?.uid.toString())
                        .collection("category_list")
                        .document(workCategoryDocumentId)
                        .set(workCategory)
                        .addOnSuccessListener(SignStepListener(fragment, currentUser, 2))
                } else {
                    fragment.binding.iconView.visibility = View.INVISIBLE
                    // A returning e-mail user's path ends in updateFcmToken, which hands on to
                    // SignFlowCallback with step 5.
                    fragment.lifecycleScope.launch {
                        updateFcmToken(currentUser, fragment)
                    }
                }
            }
        }
    }
}
