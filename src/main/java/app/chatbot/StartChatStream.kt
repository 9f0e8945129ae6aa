/*
 * Streams an answer from a fresh basicModel chat session into the conversation list. It appends a
 * model placeholder and then an empty-role item, marks the view model busy, and after each chunk
 * rewrites the placeholder's content with the extracted full text so far, reassigning the list so
 * observers update. If statusState becomes "stop", the scope is cancelled and the placeholder is
 * saved under "secretary". Any exception removes the last item in the list.
 */
package app.chatbot

import android.net.Uri
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion

suspend fun CoroutineScope.startChatStream(
    viewModel: PlannerViewModel, content: String, firestore: FirebaseFirestore, authorId: String, type: String,selectedImageUris:List<Uri>
) {
    try {
        viewModel.statusState.value = "play"
        val gson = Gson()
        // A new session on each call, started with no earlier history.
        val chat = viewModel.basicModel.startChat()
        val chatItem = ChatItem(id = "${Timestamp.now().toDate().time+ 100}", content = "", role = "model")
        viewModel.questionsLiveData.value?.let {
            it.add(chatItem)
            viewModel.questionsLiveData.value = it
        }
        // Offsets of 200 and 100 keep the two ids apart even when both items are made in the same
        // millisecond.
        val emptyItem = ChatItem(id = "${Timestamp.now().toDate().time+ 200}", content = "", role = "")
        viewModel.questionsLiveData.value?.let {
            it.add(emptyItem)
            viewModel.questionsLiveData.value = it
        }

        val response = StringBuilder()
        viewModel.isBusy.value = true
        chat.sendMessageStream(content)
            .onCompletion {
                // onCompletion runs when the flow ends normally, fails or is cancelled, so busy is
                // cleared in every case.
                viewModel.isBusy.value = false
            }
            .collectLatest {
                viewModel.apply {
                    response.append(it.text)
                    val output = extractContent(response.toString().replace("\\n", ""))
                    val chatItems = viewModel.questionsLiveData.value
                    if (chatItems != null) {
                        val chatItemToUpdate: ChatItem? = chatItems.find {
                            it.id == chatItem.id
                        }
                        chatItemToUpdate?.content = output
                        viewModel.questionsLiveData.value = chatItems
                    }
                    viewModel.isBusy.value = true
                    if (viewModel.statusState.value == "stop"){
                        // In this function the placeholder is saved only on stop.
                        this@startChatStream.cancel()
                        val item: ChatItem? = chatItem
                        viewModel.saveChatItem(firestore,authorId,item!!, "secretary")
                    }
                }
            }
    }catch (e:Exception){
        // Drop the trailing placeholder item
        viewModel.questionsLiveData.value?.let {
            // This branch also runs on cancellation after stop, because CancellationException is
            // an Exception and is not rethrown here.
            it.removeLast()
            viewModel.questionsLiveData.value = it
        }
    }
}
