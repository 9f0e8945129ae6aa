/*
 * Reads every document in one user's chat list subcollection from Firestore and maps them to
 * ChatItem objects, suspending until the query completes.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.tasks.await

internal class ChatListFetcher(
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val chatType: String
) {
    suspend operator fun invoke(): List<ChatItem> {
        // Only chatType "secretary" reads chat_list; every other value reads counsel_chat_list.
        val result = firestore.collection("User")
            .document(userId)
            .collection(if (chatType == "secretary") "chat_list" else "counsel_chat_list")
            .get()
            .await()
        return result.toObjects(ChatItem::class.java)
    }
}
