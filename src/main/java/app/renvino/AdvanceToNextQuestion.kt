/*
 * Sends the user's current answer, formatted into a string resource, to a Gemini model through
 * Vertex AI in Firebase. It stores the raw answer in the view model's answers list and records one
 * factor label based on which fixed phrase appears in the model's reply. The model call runs in an
 * async block on the fragment's lifecycle scope and is awaited. Only after the reply is handled
 * does the pager move forward, the question number go up and the animation view get hidden.
 * questionNumber is one-based and must be non-null, since every read uses a non-null assertion.
 */
package app.renvino

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.vertexai.vertexAI
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import kotlinx.coroutines.async
import pe.ChatBotUtils

/**
 * If generateContent throws, await rethrows it, so the pager does not advance, questionNumber is
 * unchanged and the animation view stays as it was.
 */
suspend fun advanceToNextQuestion(fragment: RenviNoMainFragment) {
    fragment.lifecycleScope.async {
        // A new model instance is built on every call, whereas submitEmotionResults uses the
        // fragment's own generativeModel.
        val generativeModel = Firebase.vertexAI.generativeModel("gemini-1.5-pro")
        val formattedBeliefs = fragment.mContext.getString(R.string.what_help_beliefs, fragment.viewModel.answerText.value)
        val response = generativeModel.generateContent(formattedBeliefs)
        // The slot is questionNumber minus one, so question 3 writes answers[2]. The write is
        // skipped when answers is null, and it happens before the reply is checked, so the answer
        // is kept even if no label matches.
        fragment.viewModel.answers.value?.let { it[fragment.viewModel.questionNumber.value!! - 1] = fragment.viewModel.answerText.value.toString() }

        when {
            // Only the first label found in the reply is recorded, so branch order decides between
            // several. If no label is found, nothing is recorded and answerText is not cleared.
            response.text?.contains("Uncertain future") == true -> {
                // recordFactor gets the same zero-based index as the answers write, so a factor
                // and its answer share a position.
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Uncertain future", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("Failed experiences") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1,  "Failed experiences", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("Low self-esteem") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Low self-esteem", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("Lack of coping skills") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Lack of coping skills", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("Perfectionism") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Perfectionism", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("Lack of motivation") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Lack of motivation", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("External, not me!") == true -> {
                // The matched phrase is recorded under a different label, "The issue is outside.",
                // and the next branch likewise stores "Neutral Thinking".
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "The issue is outside.", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("None! Full of peace!") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Neutral Thinking", it) }
                fragment.viewModel.answerText.postValue("")
            }
        }
    }.await()

    with(fragment.binding) { pager.currentItem++ }
    // postValue applies later, so questionNumber.value read right after this call can still hold
    // the old number.
    fragment.viewModel.questionNumber.postValue(fragment.viewModel.questionNumber.value!! + 1)
    fragment.binding.animationView.visibility = View.GONE
}
