/*
 * Collects streamed model responses for one chat item: each chunk's text is appended to the shared
 * fullText holder, and literal backslash-n pairs (not newlines) are removed from the whole
 * accumulated text. The extractContent result then replaces the content of the question whose id
 * matches chatItem, and the list is assigned back to questionsLiveData so observers see the
 * change.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.GenerateContentResponse
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ChatResponseCollector(
    private val fullText: Ref.ObjectRef<String>,
    private val chatViewModel: PlannerViewModel,
    private val scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val chatRoomId: String,
    private val chatItem: ChatItem
): suspend (GenerateContentResponse) -> Unit {
    override suspend fun invoke(value: GenerateContentResponse) {
        fullText.element += value.text.orEmpty()
        val removeDoubleBackslashN = fullText.element.replace("\\n", "")
        val result = chatViewModel.extractContent(removeDoubleBackslashN)
        val currentList = chatViewModel.questionsLiveData.value
        if (currentList != null) {
            currentList.find { it.id == chatItem.id }?.content = result
            chatViewModel.questionsLiveData.value = currentList
        }
        chatViewModel.isBusy.value = true
        // When statusState reads stop, the scope is cancelled and the list's last item is saved
        // with the label secretary.
        if (chatViewModel.statusState.value == "stop") {
            scope.cancel()
            chatViewModel.saveChatItem(
                firestore,
                chatRoomId,
                chatViewModel.questionsLiveData.value?.last()!!,
                "secretary"
            )
        }
    }
}
