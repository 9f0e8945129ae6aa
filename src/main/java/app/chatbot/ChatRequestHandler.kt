/*
 * Picks a random title from the view model's history list and removes it from the list. If the
 * list is empty, it first fills the list from sendPrompt. It then builds a reflection prompt from
 * the user's name, the title and the language. Non-anonymous users save the summary at once while
 * isGenerating is not false. Otherwise a positive free-message count is decremented, stored in
 * Firestore and the summary is saved. Failing both, a reward dialog is shown if an ad is loaded.
 */
package app.chatbot

import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo

class ChatRequestHandler(
    private val handler: ChatBotFragment,
    private val prompt : String
) {

    suspend operator fun invoke() {
        handler.viewModel.isVisible.value = false
        if(handler.viewModel.historyLiveData.value.isNullOrEmpty())
            handler.viewModel.historyLiveData.value = handler.viewModel.sendPrompt(prompt).await().toMutableList()
        // random() throws NoSuchElementException on an empty list. A null list gives a null title,
        // which later prints as "null".
        val title = handler.viewModel.historyLiveData.value?.random()

        // removeIf drops every entry equal to the title, so duplicates of it go too.
        handler.viewModel.historyLiveData.value?.removeIf{
            i ->
            i==title
        }

        var message = handler.mContext.getString(
            R.string.reflect_prompt,
            (handler.viewModel.resultState.value as UserInfo?)?.name,
            title.toString(),
            handler.language
        )

        val currUser = handler.auth.currentUser
        // A null user fails `== false`, so signed-out callers skip this path. A null isGenerating
        // counts as allowed.
        if (currUser?.isAnonymous == false && handler.viewModel.isGenerating.value != false) {
            handler.viewModel.saveSummary(
                handler.firestore,
                handler.auth.currentUser?.uid.toString(),
                title.toString(),
                message
            )
            return
        }

        // Spend one free message and store the remaining count
        if((handler.viewModel.settingLiveData.value?.msgCount ?: 0) > 0) {

            if (handler.viewModel.settingLiveData.value?.msgCount!! > 0)
                handler.viewModel.settingLiveData.value?.msgCount = handler.viewModel.settingLiveData.value?.msgCount!! - 1

            // The Firestore write is not awaited, so saveSummary runs right after the local count
            // is lowered, for example from 3 to 2.
            handler.firestore.collection("User")
                .document(handler.auth.currentUser?.uid.toString()).update(
                    "chatBotSetting.msgCount",
                    handler.viewModel.settingLiveData.value?.msgCount
                )

            handler.viewModel.saveSummary(
                handler.firestore,
                handler.auth.currentUser?.uid.toString(),
                title.toString(),
                message
            )
            return
        }

        // With no ad loaded and no free messages left, nothing further happens.
        if(handler.rewardedAd != null) {
            handler.showRewardDialog("random",title.toString(),message,"",false,0)
        }
    }
}
