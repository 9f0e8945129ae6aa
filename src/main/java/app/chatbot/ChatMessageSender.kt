/*
 * Sends one user message to a fresh chat session and streams the reply into the view model's
 * question list. send appends a model item and an empty-role placeholder, feeds each streamed
 * chunk to StreamedResponseCollector with a shared response buffer, and runs ChatListSync once the
 * stream ends, normally or with an error. Any exception is logged and removes empty-role items
 * again.
 */
package app.chatbot

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlin.jvm.internal.Ref

class ChatMessageSender(
    private val viewModel: PlannerViewModel,
    private val message: String,
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val topic: String,
    private val history: List<String>
) {
    suspend fun send(scope: CoroutineScope) {
        try {
            viewModel.statusState.value = "play"
            val gson = Gson()
            val chat = viewModel.basicModel.startChat()
            // Ids are the current milliseconds plus an offset: at time 1000 the model item gets
            // "1100" and the placeholder "1200", so the two ids differ.
            val modelItem = ChatItem("${Timestamp.now().toDate().time + 100}", "model", "")
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.apply {
                // If the value is not a MutableList, the safe cast yields null and nothing is
                // added.
                add(modelItem); viewModel.questionsLiveData.value = this
            }
            // the empty-role item is removed again on failure
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.apply {
                add(ChatItem("${Timestamp.now().toDate().time + 200}", "", "")); viewModel.questionsLiveData.value = this
            }

            // The collector and ChatListSync share this one mutable string, which starts empty.
            val responseJson = Ref.ObjectRef<String>()
            responseJson.element = ""
            viewModel.isBusy.value = true
            chat.sendMessageStream(message)
                .onCompletion { ChatListSync(viewModel, gson, responseJson, firestore, userId, topic, history, modelItem)() }
                .collect { StreamedResponseCollector(responseJson, viewModel, scope, firestore, userId, modelItem)(it) }
        } catch (e: Exception) {
            MiscUtils.logExceptionMessage("lifeTryError", e)
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.apply {
                // Kind 3 matches every ChatItem with an empty role, including the placeholder
                // added above.
                removeIf(ChatItemFilter(3))
                viewModel.questionsLiveData.value = this
            }
        }
    }
}
