/*
 * Collects each streamed response chunk. It appends the chunk's text to fullText, extracts
 * displayable content from the whole text so far, writes it into the second-to-last list item and
 * marks the view model busy. When statusState is "stop", it removes the last item, saves the new
 * last item as "secretary" and cancels the collecting coroutine.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.GenerateContentResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext

class ResponseStreamCollector(
    private val fullText: Ref.ObjectRef<String>,
    private val viewModel: PlannerViewModel,
    private val viewModelScope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val uid: String
) : suspend (GenerateContentResponse) -> Unit {
    override suspend fun invoke(response: GenerateContentResponse) {
        fullText.element += response.text.orEmpty()
        // The whole accumulated text is re-extracted on every chunk, with literal backslash-n
        // pairs removed, so the item shows the entire reply so far rather than only the newest
        // chunk.
        val extracted = viewModel.extractContent(fullText.element.replace("\\n", ""))
        viewModel.questionsLiveData.value?.apply {
            get((viewModel.questionsLiveData.value?.lastIndex ?: 1) - 1).content = extracted
            viewModel.questionsLiveData.value = this
        }
        viewModel.isBusy.value = true
        // Generation was stopped: cancel the stream, drop the last item and save the new last one
        if (viewModel.statusState.value == "stop") {
            viewModel.questionsLiveData.value?.apply {
                removeLast()
                viewModel.questionsLiveData.value = this
            }
            viewModel.saveChatItem(
                firestore,
                uid,
                checkNotNull(viewModel.questionsLiveData.value?.lastOrNull()),
                "secretary"
            )
            // Cancels only the coroutine collecting this stream, not the whole scope.
            currentCoroutineContext().cancel()
        }
    }
}
