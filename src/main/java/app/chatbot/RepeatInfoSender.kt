/*
 * Coroutine body that asks the view model to generate questions for chatId. It passes the current
 * uid, the mode as text and repeat options derived from the saved chat bot setting's repeatInfo,
 * which may be null.
 */
package app.chatbot

import kotlinx.coroutines.CoroutineScope

class RepeatInfoSender(
    private val fragment: ChatBotFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.generateQuestions(
            fragment.firestore,
            fragment.auth.currentUser?.uid.toString(),
            chatId,
            fragment.viewModel.mode.value.toString(),
            fragment.getRepeatOptions(
                fragment.viewModel.resultState.value?.chatBotSetting?.repeatInfo
            )
        )
    }
}
