/*
 * Processes each streamed chunk of a generated reply. It appends the chunk's text to an
 * accumulator shared across calls, then extracts displayable content from the whole text so far
 * with newlines flattened to spaces. That content goes into the ChatItem matching item's id, and
 * the list is posted again. If status is "stop", it cancels the collecting scope and saves the
 * list's last entry.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class StreamedResponseCollector(
    private val accumulatedText: Ref.ObjectRef<String>,
    private val viewModel: PlannerViewModel,
    private val scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val item: ChatItem
) {
    operator fun invoke(generateContentResponse: GenerateContentResponse) {

        // A chunk with null text adds nothing; extraction always runs on the full accumulated
        // text, not just this chunk.
        accumulatedText.element += generateContentResponse.text.orEmpty()

        val content = viewModel.extractContent(
            accumulatedText.element.replace("\n", " ")
        )

        viewModel.questionsLiveData.value?.let { chatList ->
            chatList.find { it.id == item.id }?.content = content
            viewModel.questionsLiveData.value = chatList
        }
        viewModel.isBusy.value = true

        if (viewModel.statusState.value == "stop") {
            // Cancelling comes after the content update, so text from the chunk that arrives with
            // "stop" is still shown.
            scope.cancel(null)
            // The save uses the list's last entry, not the entry matched by item's id, and always
            // the "secretary" type.
            val list = viewModel.questionsLiveData.value?.last()!!
            viewModel.saveChatItem(firestore, userId, list, "secretary")
        }
    }
}
