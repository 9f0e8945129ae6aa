/*
 * Collects streamed generation responses by appending each chunk's text to a shared accumulator.
 * After each chunk it extracts the reply content through the view model and writes it into the
 * next-to-last question item. It then reassigns the list so observers see the change. Once
 * statusState reads "stop", it cancels the scope and saves that reply item under "counsel".
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.GenerateContentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ChatStreamCollector(
    private val accumulated: Ref.ObjectRef<String>,
    private val viewModel: PlannerViewModel,
    private val scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
    private val userId: String,
) : FlowCollector<GenerateContentResponse> {

    override suspend fun emit(response: GenerateContentResponse) {
        accumulated.element += response.text
        // This removes the two-character sequence backslash-n, not real line breaks.
        val temp = accumulated.element.replace("\\n","")
        val content = viewModel.extractContent(temp)
        val itemList = viewModel.questionsLiveData.value
        if (itemList != null) {
            // The reply sits just before the last item. A list of one item gives index -1 and
            // throws.
            itemList[(viewModel.questionsLiveData.value?.lastIndex ?: 1)-1].content=content
            viewModel.questionsLiveData.value = itemList
        }
        viewModel.isBusy.value = true
        // On "stop", the list keeps its order and the reply item (the one before the last) is
        // saved.
        if(viewModel.statusState.value=="stop") {
            // cancel() does not interrupt this non-suspending code, so the save below still runs.
            scope.cancel()
            val items = viewModel.questionsLiveData.value
            if (items != null) {
                viewModel.questionsLiveData.value = items
            }
            viewModel.saveChatItem(firestore,userId, viewModel.questionsLiveData.value?.let { it[it.lastIndex-1] }!!,"counsel")
        }
    }
}
