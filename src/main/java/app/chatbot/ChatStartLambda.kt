/*
 * Resets the chat and starts secretary mode. It empties the shown list, waits until the stored
 * chat list is deleted for the current user, shows the secretary greeting, switches mode, sets up
 * the chat and stores the history returned by sending the tip prompt.
 */
package app.chatbot

import androidx.lifecycle.viewModelScope
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.async

suspend fun sendSecretaryGreeting(fragment: ChatBotFragment) {
    val viewModel = fragment.viewModel
    viewModel.questionsLiveData.value?.clear()
    viewModel.viewModelScope.async {
        // With no signed-in user, toString turns the null uid into the text "null".
        deleteChatListJob(fragment.firestore, fragment.auth.currentUser?.uid.toString())
    }.await()
    viewModel.questionsLiveData.value?.apply {
        add(
            ChatItem(
                role = "model",
                content = fragment.mContext.getString(R.string.secretary_input)
            )
        )
        viewModel.questionsLiveData.value = this
    }
    viewModel.mode.value = "secretary"
    viewModel.isSaving.value = true
    fragment.setupChat(viewModel.mode.value.toString())
    viewModel.historyLiveData.value = viewModel.sendPrompt(
        fragment.mContext.getString(R.string.ai_secretary_tip, fragment.language)
    ).await().toMutableList()
}
