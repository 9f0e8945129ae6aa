/*
 * Collects streamed model responses into a shared text buffer and shows the progress in the chat
 * item that has the streaming item's id. Each chunk is appended to the buffer. Newlines are then
 * removed from the whole buffer, and the result is passed through the view model's content
 * extraction. When the status becomes "stop", the given scope is cancelled and the last list item
 * is saved under "counsel".
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class StreamResponseCollector(
    private val textBuffer: Ref.ObjectRef<String>,
    private val viewModel: PlannerViewModel,
    private val scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val streamingItem: ChatItem
) : FlowCollector<GenerateContentResponse> {
    override suspend fun emit(value: GenerateContentResponse) {
        textBuffer.element += value.text.orEmpty()
        val clean = textBuffer.element!!.replace("\n", "")
        val strippedContent = viewModel.extractContent(clean)
        val q = viewModel.questionsLiveData
        q.value?.let { list ->
            list.find { it.id == streamingItem.id }?.content = strippedContent
            q.value = list
        }

        viewModel.isBusy.value = true

        if (viewModel.statusState.value=="stop") {
            scope.cancel(null)
            // The saved item is the last in the list, not the one matched by id, and the !! throws
            // if the list is null.
            viewModel.saveChatItem(firestore, uid, q.value?.let { it.last() }!!, "counsel")
        }
    }
}
