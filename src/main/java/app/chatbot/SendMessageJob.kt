/*
 * Streams a model reply: non-blank history becomes role-tagged Content in the repository, a chat
 * starts on it, and an empty model ChatItem is appended as a placeholder. ChatResponseCollector
 * takes each chunk and ChatResultHandler runs at stream end, sharing fullText and the placeholder.
 */
package app.chatbot

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.logExceptionMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion

suspend fun CoroutineScope.sendMessageJob(viewModel: PlannerViewModel, message: String, firestore: FirebaseFirestore, chatType: String) {
	try {
		val statusState = viewModel.statusState
		val repository = viewModel.repository
		statusState.value = "play"
		val gson = Gson()
		val questionsLiveData = viewModel.questionsLiveData
		val items = questionsLiveData.value!!.filter {
			!it.content.isBlank()
		}.map {item ->
			content(role = item.role) {
				item.let {chat ->
					addText(chat.content)
				}
			}
		}
			.toList()
		repository.addAll(items)

		val chat = viewModel.contentModel.startChat(repository)
		// A mutable holder lets the collector and the completion handler share one accumulated
		// text.
		val fullText = Ref.ObjectRef<String>()
		fullText.element = ""

		// The id is the current time in milliseconds plus 100, so 5000 becomes "5100".
		val newChatItem = ChatItem(
			(Timestamp.now().toDate().time + 100).toString(),
			"model",
			""
		)
		questionsLiveData.value?.apply {
			add(newChatItem)
			// Reassigning the same list makes LiveData notify observers of the in-place add.
			questionsLiveData.value = this
		}

		val responseFlow = chat.sendMessageStream(message)
		val resultHandler = ChatResultHandler(
			1,
			viewModel,
			gson,
			fullText,
			firestore,
			chatType,
			newChatItem
		)
		responseFlow.onCompletion { resultHandler(this, it) }.collect(
			ChatResponseCollector(
				fullText,
				viewModel,
				this,
				firestore,
				chatType,
				newChatItem
			)
		)
	} catch (e: Exception) {
		// On any failure the list's last item is saved, which is the placeholder only if the
		// failure came after it was appended.
		viewModel.saveChatItem(firestore, chatType, viewModel.questionsLiveData.value?.last()!!, "secretary")
		logExceptionMessage("resetSecretaryError", e)
	}
}
