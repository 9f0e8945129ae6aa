/*
 * Writes a chat item under its own id, replacing any document with that id. chatType "counsel"
 * selects counsel_chat_list and any other value selects chat_list. The write is not awaited; its
 * outcome goes only to the attached listeners.
 */
package app.chatbot

import app.startup.LogFailureListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.remote.g_2
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveChatItemJob(firestore: FirebaseFirestore, userId: String, chatType: String, chatItem: ChatItem) {
	firestore.run {
		val document = collection("User").document(userId).collection(if (chatType == "counsel") "counsel_chat_list" else "chat_list")
		document.document(chatItem.id).set(chatItem).addOnSuccessListener(g_2(7)).addOnFailureListener(LogFailureListener(18))
	}
}
