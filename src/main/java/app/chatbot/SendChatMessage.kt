/*
 * Sends one user message to the chat model and streams the answer into the visible chat list. On
 * the first call, the history repository is seeded from the non-blank chat items, with the prompt
 * placed first as a model turn, and the chat session starts from that history. Next, the user item
 * is appended and saved. After it come an empty model item that receives the streamed text and a
 * role-less blank item that is removed when the stream ends. Each chunk re-extracts the content
 * from all text received so far. On completion, the whole text is parsed as ChatItem JSON and the
 * final model item is saved.
 */
package app.chatbot

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

class SendChatMessage(
    private val viewModel: PlannerViewModel,
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val prompt: String,
    private val displayText: String
) {
    suspend fun run(scope: CoroutineScope) {
        val repository = viewModel.repository
        val questions = viewModel.questionsLiveData
        try {
            viewModel.statusState.value = "play"
            val gson = Gson()
            // Seeding happens only while the repository is empty, so later calls reuse and extend
            // the same history.
            if (repository.isEmpty()) {
                val contents = questions.value!!
                    .filter { it.content.isNotBlank() }
                    .map { content(it.role) { text(it.content) } }
                repository.addAll(contents)
                // Inserting at index 0 after addAll puts the prompt ahead of every copied turn.
                repository.add(0, content("model") { text("$prompt") })
            }
            val chat = viewModel.contentModel.startChat(repository)

            questions.value?.let {
                it.add(ChatItem(role = "user", content = displayText))
                questions.value = it
            }
            // Only the user turn is added to the repository here; the streamed model reply is not.
            repository.add(content("user") { text(displayText) })
            viewModel.saveChatItem(
                firestore,
                uid,
                questions.value?.last()!!,
                "secretary"
            )
            questions.value?.let {
                it.add(
                    ChatItem(
                        id = (Timestamp.now().toDate().time + 100).toString(),
                        role = "model",
                        content = ""
                    )
                )
                questions.value = it
            }
            questions.value?.let {
                it.add(
                    ChatItem(
                        id = (Timestamp.now().toDate().time + 200).toString(),
                        role = "",
                        content = ""
                    )
                )
                questions.value = it
            }

            var lastResponse = ""
            viewModel.isBusy.value = true

            // Partial text is streamed into the model placeholder; the full reply is parsed once the stream ends.
            chat.sendMessageStream(prompt)
                .onCompletion {
                    viewModel.statusState.value = "ready"
                    val items = questions.value
                    if (items != null) {
                        // Once the stream ends, the accumulated text is parsed as a whole
                        // ChatItem JSON. If it parses, only its content replaces the streamed preview.
                        val responseItem = runCatching { gson.fromJson(lastResponse, ChatItem::class.java) }.getOrNull()
                        // lastIndex - 1 points at the model placeholder only while the blank item
                        // is still last. With two items, for example, this is index 0.
                        val modelItem = items[items.lastIndex - 1]
                        // If the text is not valid JSON or has no content, the streamed preview is
                        // kept as the final content.
                        responseItem?.content?.let { modelItem.content = it }
                        items.removeIf { it.role == "" }
                        questions.value = items
                        viewModel.saveChatItem(firestore, uid, modelItem, "secretary")
                    }
                    viewModel.isBusy.value = false
                }
                .collectLatest { response ->
                    lastResponse += response.text.orEmpty()
                    val items = questions.value ?: return@collectLatest
                    val modelItem = items[items.lastIndex - 1]
                    // Newlines are removed from the whole accumulated text, which is then
                    // extracted again on every chunk.
                    modelItem.content = viewModel.extractContent(lastResponse.replace("\n", ""))
                    questions.value = items
                    viewModel.isBusy.value = true
                    // A "stop" status cancels the given scope and saves the partial model item.
                    if (viewModel.statusState.value == "stop") {
                        scope.cancel(null)
                        viewModel.saveChatItem(firestore, uid, modelItem, "secretary")
                    }
                }

        } catch (e: Exception) {
            // On failure, the item before the last is saved, which is the model placeholder when
            // both placeholders were added.
            viewModel.saveChatItem(firestore, uid, questions.value?.let { it[it.lastIndex-1] }!!, "secretary")
            MiscUtils.logExceptionMessage("sendMsgTryError", e)
        }

    }
}
