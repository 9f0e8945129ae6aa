/*
 * Regenerates a model reply at a given position in the conversation by streaming a new answer and
 * writing each partial result into a placeholder item. The placeholder is inserted at index in
 * questionsLiveData and saved to Firestore before streaming. The model history comes from
 * viewModel.repository or, when that is empty, is rebuilt there from the non-blank visible
 * messages. The chat session in chatHistory is created once and then reused. On "stop" the
 * placeholder is moved to the end of the list, saved, and the scope cancelled; other errors save
 * the item at index and are logged.
 */
package app.chatbot

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

suspend fun CoroutineScope.resetCounselMessage(
    viewModel: PlannerViewModel,
    firestore: FirebaseFirestore,
    id: String,
    content: String,
    index: Int,
    instruction:String
) {
    try {
        // The collector below checks this field on every chunk to see whether it has become
        // "stop".
        viewModel.statusState.value = "play"
        val gson = Gson()
        // The id is the current time in milliseconds plus 100, so 1000 gives "1100"; it is how the
        // item is found again while streaming.
        val chatItem = ChatItem(id = "${Timestamp.now().toDate().time+ 100}", content = "", role = "model")
        val gemMessageHistory = viewModel.repository
        viewModel.questionsLiveData.value?.let {
            // Inserting at index shifts every item from index onward one place right; reassigning
            // the same list notifies observers.
            it.add(index,chatItem)
            viewModel.questionsLiveData.value = it
        }
        viewModel.saveChatItem(firestore, id, chatItem, "counsel")

        val response = StringBuilder()
        // gemMessageHistory is the repository list itself, so a rebuilt history stays there for
        // later calls.
        val history = if (gemMessageHistory.isNotEmpty()){
            gemMessageHistory
        }else{
            // Rebuild the history from the non-blank messages, preceded by the instruction
            viewModel.questionsLiveData.value?.filter { it.content.isNotBlank() }!!.map {
                content(role = it.role) { text(it.content) }
            }.toList()
                .let {
                    gemMessageHistory.addAll(
                        it
                    )
                }
            gemMessageHistory.add(0, content(role = "model") { text(instruction) })
            gemMessageHistory
        }

        // startChat runs only when there is no session yet; later turns reuse it.
        if (viewModel.chatHistory.value==null){
            // The history is only used when the session is created; once chatHistory is set, later
            // calls ignore it.
            viewModel.chatHistory.value = viewModel.questionModel.startChat(history)
        }
        viewModel.chatHistory.value?.let {
            it.sendMessageStream(content).let { responseFlow ->
                responseFlow.onCompletion {
                    viewModel.isBusy.value = true
                }.collectLatest {
                    viewModel.apply {
                        response.append(it.text.orEmpty())
                        // Each chunk is appended to the full text so far; "\\n" in Kotlin is a
                        // backslash followed by n, and those two-character sequences are removed
                        // before extractContent.
                        extractContent(response.toString().replace("\\n", "")).let {output->
                            if (viewModel.statusState.value == "stop"){
                                // On stop the placeholder moves to the end: with [A, B, P, C] and
                                // index 2, take gives [A, B] and drop gives [C], so the list
                                // becomes [A, B, C, P].
                                val followingChatItems = viewModel.questionsLiveData.value!!.drop(index + 1)
                                val remainingChatItems = viewModel.questionsLiveData.value!!.take(index).toMutableList()
                                val combinedChatItems = followingChatItems + chatItem
                                // Clearing is done only after take and drop have copied the items
                                // into new lists.
                                viewModel.questionsLiveData.value!!.clear()
                                combinedChatItems.let { remainingChatItems.addAll(it)
                                    viewModel.questionsLiveData.value = remainingChatItems.toMutableList()
                                }
                                viewModel.saveChatItem(firestore, id, viewModel.questionsLiveData.value?.last()!!, "counsel")
                                viewModel.isBusy.value = true
                                // Cancelling the receiver scope ends the stream collection.
                                this@resetCounselMessage.cancel()
                            }else{
                                val chatItems: ChatItem? = viewModel.questionsLiveData.value!!.find {
                                        it.id == chatItem.id
                                }
                                // The content of the shared item is changed in place; the LiveData
                                // value is not reassigned on this path.
                                chatItems?.content = output
                                viewModel.isBusy.value = true
                            }
                        }

                    }

                }
            }
        }
    }catch (e:Exception){
        // CancellationException is also an Exception, so it lands here too and is rethrown.
        if (e is CancellationException) throw e
        // The item at index, normally the placeholder, is saved with whatever text it holds when
        // the error happens.
        val item = viewModel.questionsLiveData.value!![index]
        viewModel.saveChatItem(firestore, id, item, "counsel")
        MiscUtils.logExceptionMessage("resetCounselMsgError",e)
    }
}
