/*
 * Deletes each given item's document: chatType "secretary" selects chat_list and any other value
 * selects counsel_chat_list. A null list or null item throws NullPointerException.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteItemsJob(
	items: List<ChatItem?>?,
	firestore: FirebaseFirestore,
	userId: String,
	chatType: String
) {
	items!!.forEach { item ->
		firestore.run {
			collection("User").run {
				document(userId).run {
					val chatList =
						if (chatType == "secretary") "chat_list" else "counsel_chat_list"
					collection(chatList).run {
						document(item!!.id).delete()
					}
				}
			}
		}
	}
}
