/*
 * Streams a model reply to a prompt into the shared chat list, rewriting one bot entry as each
 * text chunk arrives. A bot item and an empty-role placeholder are appended to questionsLiveData
 * first. The collected text is then cleaned by extractContent and written into the bot item, which
 * is found by id. Setting statusState to "stop" from elsewhere cancels the scope on the next chunk
 * and saves the bot item. history is only forwarded to ResponseParser.
 */
package app.chatbot

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.startChatStream(
    viewModel: PlannerViewModel,
    prompt: String,
    firestore: FirebaseFirestore,
    chatId: String,
    category: String,
    history: List<String>
) {
    try {
        viewModel.statusState.value = "play"
        Log.e("fortune", prompt)
        val gson = Gson()
        val chat = viewModel.basicModel.startChat()
        // Offsets keep the two new ids apart within one call: at time 5000 ms the bot item gets
        // "5100" and the placeholder gets "5200".
        val botMessage = ChatItem(id =
            (Timestamp.now().toDate().time + 100).toString(),
            role = "model", content = "")
        val current1 = viewModel.questionsLiveData.value
        if (current1 != null) {
            current1.add(botMessage)
            viewModel.questionsLiveData.value = current1
        }
        val current2 = viewModel.questionsLiveData.value
        if (current2 != null) {
            current2.add(ChatItem(id = (Timestamp.now().toDate().time + 200).toString(), role = "", content = ""))
            viewModel.questionsLiveData.value = current2
        }
        var responseRes = ""
        viewModel.isBusy.value = true
        // onCompletion also runs after cancel() or an error, so ResponseParser always gets whatever
        // text was gathered.
        chat.sendMessageStream(prompt).onCompletion {
            ResponseParser(viewModel, gson, Ref.ObjectRef<String>().apply { element = responseRes }, firestore, chatId, category, history, botMessage).parse()
        }.collect {
            responseRes += it.text.orEmpty()
            // The pattern is a backslash followed by n, so escaped newline sequences in the raw
            // text are removed, not real line breaks.
            val cleaned = responseRes.replace ("\\n", "")
            val response = viewModel.extractContent(cleaned)
            viewModel.questionsLiveData.value?.let { chatList ->
                chatList.firstOrNull { chatItem->
                    chatItem.id == botMessage.id
                }?.let { it.content = response }
                viewModel.questionsLiveData.value = chatList
            }
            viewModel.isBusy.value = true
            if (viewModel.statusState.value == "stop"){
                cancel()
                val questions = viewModel.questionsLiveData.value
                // Falls back to the original botMessage if the list is null or no longer holds an
                // item with that id.
                val lastQ = questions?.firstOrNull { it.id == botMessage.id } ?: botMessage
                viewModel.saveChatItem(firestore, chatId, lastQ!!, "secretary")
            }
        }
    } catch (e: Exception) {
        // Drop the last added item when the stream fails
        val questions = viewModel.questionsLiveData.value
        if (questions != null) {
            questions.removeLast()
            viewModel.questionsLiveData.value = questions
        }
    }
}
