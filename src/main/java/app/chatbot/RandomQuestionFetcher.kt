package app.chatbot

import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.firebase.MiscUtils

class RandomQuestionFetcher(
    private val viewModel: PlannerViewModel,
    private val prompt: String
) {
    /**
     * Returns the generated questions, or an empty list when generation or parsing fails.
     */
    suspend fun fetch(): List<String>? {
        return try {
            val gson = Gson()
            val resp = viewModel.summaryModel.generateContent(prompt)
            val item = gson.fromJson(resp.text.toString(), ChatItem::class.java)
            // A list with fewer than three questions throws here and ends in the catch.
            if (item.questions.isNotEmpty()) {
                viewModel.summaryText.value = item.questions[0]
                viewModel.contentText.value = item.questions[1]
                viewModel.titleText.value = item.questions[2]
            }
            item.questions
        } catch (e: Exception) { MiscUtils.logExceptionMessage("randomQuestionError", e); emptyList() }
    }
}
