/*
 * Keeps the view model's syncList in step with a Firestore snapshot of changes. A removed document
 * drops its "id" from the list. Any other change fetches the matching User document, and
 * UserIdAdder in mode 0 adds the id if that user exists. After a fixed pause, the list size is
 * published to syncListCount.
 */
package app.home.calendar

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun syncListCoroutine(snapshot: QuerySnapshot?, fragment: HomeFragment) {
    snapshot?.documentChanges?.forEach { dc ->
        when (dc.type) {
            DocumentChange.Type.REMOVED -> {
                val userId = dc.document.getString("id")
                fragment.viewModel.syncList.value?.remove(userId.toString())
            }
            else -> {
                val userId = dc.document.getString("id")
                val docRef = fragment.db.collection("User").document(userId.toString())
                docRef.get()
                    .addOnSuccessListener { userSnapshot ->
                        UserIdAdder(fragment = fragment, userId = userId, mode = 0).invoke(userSnapshot)
                    }
            }
        }
    }

    // The lookups finish asynchronously. This pause gives them time before the size is read, but
    // does not wait for them.
    delay(500)

    fragment.viewModel.syncListCount.value = fragment.viewModel.syncList.value?.size
}
