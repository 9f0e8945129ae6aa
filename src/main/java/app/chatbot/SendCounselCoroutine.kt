package app.chatbot

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion

/**
 * Sends one counsel turn. displayText is shown and saved as the user's message, question (the
 * counselling request built around it) is what the model receives, and instruction opens the
 * model history the first time. The reply streams into a "model" placeholder
 * (StreamResponseCollector) and is parsed and saved under "counsel" once the stream ends
 * (ChatResultHandler mode 0).
 */
class SendCounselCoroutine(
    private val question: String,
    private val viewModel: PlannerViewModel,
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val instruction: String,
    private val displayText: String
) {
    suspend fun run(scope: CoroutineScope) {
        val repository = viewModel.repository
        val questions = viewModel.questionsLiveData
        try {
            viewModel.statusState.value = "play"
            val gson = Gson()
            // The history is seeded once from the visible non-blank messages, after the instruction.
            if (repository.isEmpty()) {
                questions.value.orEmpty()
                    .filter { it.content.isNotBlank() }
                    .mapTo(repository) { content(it.role) { text(it.content) } }
                repository.add(0, content("model") { text(instruction) })
            }
            val chat = viewModel.questionModel.startChat(repository)
            viewModel.chatHistory.value = chat

            questions.value?.let {
                it.add(ChatItem(role = "user", content = displayText))
                questions.value = it
            }
            repository.add(content("user") { text(displayText) })
            viewModel.saveChatItem(firestore, uid, questions.value?.last()!!, "counsel")

            val reply = ChatItem(id = (Timestamp.now().toDate().time + 100).toString(), role = "model", content = "")
            questions.value?.let {
                it.add(reply)
                questions.value = it
            }
            viewModel.isBusy.value = true

            val fullText = Ref.ObjectRef<String>()
            fullText.element = ""
            val resultHandler = ChatResultHandler(0, viewModel, gson, fullText, firestore, uid, reply)
            chat.sendMessageStream(question)
                .onCompletion { resultHandler(this, it) }
                .collect(StreamResponseCollector(fullText, viewModel, scope, firestore, uid, reply))
        } catch (e: Exception) {
            questions.value?.lastOrNull()?.let { viewModel.saveChatItem(firestore, uid, it, "counsel") }
            MiscUtils.logExceptionMessage("sendCounselError", e)
        }
    }
}
