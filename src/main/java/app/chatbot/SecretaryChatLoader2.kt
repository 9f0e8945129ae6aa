/*
 * Fills the chat list with the user's stored "secretary" history and also adds it to
 * pendingLiveData. With no history, it adds a birthdate question from the model and sets isSaving.
 */
package app.chatbot

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem

suspend fun ChatBotFragment.loadSecretaryChat() {
    val chatSecretary = viewModel.fetchHistory(firestore, auth.currentUser?.uid.toString(), "secretary").await()
    if (chatSecretary.isNotEmpty()) {
        // A null list value skips the chat update, but pendingLiveData below still receives the
        // items.
        viewModel.questionsLiveData.value?.let { current ->
            current.addAll(chatSecretary)
            viewModel.questionsLiveData.value = current
        }
        viewModel.pendingLiveData.value?.addAll(chatSecretary)
    } else {
        viewModel.questionsLiveData.value?.let {
            it.add(ChatItem(role = "model", content = mContext.getString(R.string.ask_for_birthdate)))
            viewModel.questionsLiveData.value = it
        }
        viewModel.isSaving.value = true
    }
}
