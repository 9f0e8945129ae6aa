/*
 * Applies a finished model reply to the chat list. The reply is JSON text in a Ref shared with the
 * streaming code. The matching ChatItem gets content, plans, questions and summary keyword, with
 * "**" markers stripped. The item is then saved to Firestore, the busy and visible flags are
 * cleared, and entries with an empty role are dropped. If parsing or updating throws, the item is
 * saved as it stands and the same cleanup runs.
 */
package app.chatbot

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref

internal class ChatListSync(
    private val viewModel: PlannerViewModel,
    private val gson: Gson,
    private val responseJson: Ref.ObjectRef<String>,
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val chatType: String,
    private val questions: List<String>,
    private val item: ChatItem
) {
    operator fun invoke() {
        // Status returns to "ready" before parsing, so it is reset even when the catch branch
        // runs.
        viewModel.statusState.value = "ready"
        try {
            // The Ref is read at call time, so it must already hold the complete JSON text;
            // malformed JSON throws into the catch below.
            val response = gson.fromJson(responseJson.element, ChatItem::class.java)

            viewModel.questionsLiveData.value?.let { chatList ->
                chatList.find { it.id == item.id }?.content = response.content.replace("**","")
                chatList.find { it.id == item.id }?.plans =
                    response.plans.map { it.copy(title = it.title.replace("**", "")) }
                chatList.find { it.id == item.id }?.questions =
                    if (chatType == "tutorial") {
                        questions
                    } else {
                        response.questions.map {
                            it.replace("**","")
                        }
                    }
                chatList.find { it.id == item.id }?.summaryKeyword =
                    response.summaryKeyword
                Log.e("lifeKeyword", response?.summaryKeyword.toString())
                viewModel.questionsLiveData.value = chatList
            }

            // Assigning the same list again makes LiveData dispatch it to observers once more.
            viewModel.questionsLiveData.value = viewModel.questionsLiveData.value
            viewModel.isBusy.value = true
            // If no entry matches item's id, an empty ChatItem() is saved instead.
            val list = viewModel.questionsLiveData.value?.find { it.id == item.id } ?: ChatItem()
            // The save always uses "secretary", whatever chatType is.
            viewModel.saveChatItem(firestore, userId, list, "secretary")
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false

            viewModel.questionsLiveData.value?.let { chatList ->
                if (chatList.find { it.role == "" } != null) {
                    chatList.removeIf {
                        it.role == ""
                    }
                }
                viewModel.questionsLiveData.value = chatList
            }

        } catch (e: Exception) {
            Log.e("lifeCpltError", e.message.toString())
            // Saves the entry whose id matches item, if the list holds it.
            viewModel.questionsLiveData.value?.find { it.id == item.id }?.let {
                viewModel.saveChatItem(firestore, userId, it, "secretary")
            }
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false
            viewModel.questionsLiveData.value?.let { chatList ->
                chatList.removeIf { it.role == "" }
                viewModel.questionsLiveData.value = chatList
            }
        }
    }
}
