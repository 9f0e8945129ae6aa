/*
 * Asks the summary model with the given prompt, parses the reply text as a ChatItem and returns
 * its questions list. When at least three questions arrive, the first three go to the view model's
 * summary, content and title texts in that order.
 */
package app.chatbot

import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils

class RandomQuestionFetcher(
    private val viewModel: PlannerViewModel,
    private val prompt: String
) {
    suspend fun fetch(): List<String>? {
        return try {
            val gson = Gson()
            val resp = viewModel.summaryModel.generateContent(prompt)
            val item = gson.fromJson(resp.text.toString(), ChatItem::class.java)
            // The texts are only filled when all three questions are present.
            if (item.questions.size >= 3) {
                viewModel.summaryText.value = item.questions[0]
                viewModel.contentText.value = item.questions[1]
                viewModel.titleText.value = item.questions[2]
            }
            item.questions
        } catch (e: Exception) { MiscUtils.logExceptionMessage("randomQuestionError", e); emptyList() }
    }
}
