/*
 * Deletes every document in a user's chat_list subcollection by listing them first, then starting
 * one delete per document without awaiting any.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

suspend fun CoroutineScope.deleteChatListJob(firestore: FirebaseFirestore, userId: String) {
	firestore.collection("User").document(userId).collection("chat_list").get().await().documents.forEach { snapshot ->
		firestore.collection("User").document(userId).collection("chat_list").document(snapshot.id).delete()
	}
}
