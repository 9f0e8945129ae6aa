/*
 * Reads the User document for the given id from Firestore and returns its name field, or null if
 * that field is missing.
 */
package lanbera

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class FetchSenderNameCoroutine(private val firestore: FirebaseFirestore, private val userId: String) {
    suspend operator fun invoke(): String? {
        val senderNameSnapshot =
            firestore.collection("User").document(userId)
                .get().await()
        return senderNameSnapshot.getString("name")
    }
}
