/*
 * Finishes the questionnaire. It shows a loading animation, then classifies the current answer
 * with the fragment's generative model, using the same phrase matching as advanceToNextQuestion.
 * Next it tallies every recorded factor into two count maps, split by question index. The most
 * frequent label in each map becomes anxietyThought and anxietyCause. These are written with
 * categoryChips to the user's Firestore document and then localized into the view model for
 * display. Everything runs in one awaited async block on the fragment's lifecycle scope, so
 * navigation to the main fragment happens inside it, before the animation is hidden.
 */
package app.renvino

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.async
import pe.ChatBotUtils

/**
 * Both count maps are changed in place, so any counts already in them are added to rather than
 * reset. Their insertion order decides ties when the winners are picked.
 */
suspend fun submitEmotionResults(
    fragment: RenviNoMainFragment,
    mapCountLowIndex: LinkedHashMap<String, Int>,
    mapCountHighIndex: LinkedHashMap<String, Int>,
    db: FirebaseFirestore,
    mAuth: FirebaseAuth,
) {
    // The animation is started before the model request, so it stays visible for the whole time
    // the reply and the save take.
    with(fragment.binding) {
        animationView.playAnimation()
        animationView.setVisibility(View.VISIBLE)
    }

    fragment.lifecycleScope.async {
        val response = fragment.generativeModel.generateContent(fragment.mContext.getString(R.string.what_help_beliefs, fragment.viewModel.answerText.value))
        // Same zero-based slot as in advanceToNextQuestion: question 8 writes answers[7]. The
        // write is skipped when answers is null.
        fragment.viewModel.answers.value?.let { it[fragment.viewModel.questionNumber.value!! - 1] = fragment.viewModel.answerText.value.toString() }

        when {
            response.text?.contains("Uncertain future") == true -> {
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
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1,"The issue is outside.", it) }
                fragment.viewModel.answerText.postValue("")
            }

            response.text?.contains("None! Full of peace!") == true -> {
                fragment.viewModel.factors.value?.let { ChatBotUtils.recordFactor(fragment.viewModel.questionNumber.value!! - 1, "Neutral Thinking", it) }
                fragment.viewModel.answerText.postValue("")
            }
        }

        // Factors of the first six questions count toward the thought pattern, the rest toward the cause
        fragment.viewModel.factors.value?.forEach { (i, value) ->
            if (i in 0..5) {
                // Counts each label once per question. For example, "Perfectionism" at indexes 0,
                // 2 and 4 plus "Low self-esteem" at 1 give Perfectionism=3 and Low self-esteem=1.
                if (mapCountLowIndex.containsKey(value)) {
                    mapCountLowIndex[value] = mapCountLowIndex[value]!! + 1
                } else {
                    mapCountLowIndex[value] = 1
                }
            } else {
                // Every index outside 0..5 lands here, including 6 and above, so this map holds
                // the cause counts.
                if (mapCountHighIndex.containsKey(value)) {
                    mapCountHighIndex[value] = mapCountHighIndex[value]!! + 1
                } else {
                    mapCountHighIndex[value] = 1
                }
            }
        }

        // maxByOrNull returns the first entry with the highest count, so {A=2, B=2} yields A. An
        // empty map yields "Nothing". The value is set directly rather than posted, which works
        // because lifecycleScope dispatches on the main thread.
        fragment.viewModel.anxietyThought.value = mapCountLowIndex.maxByOrNull { it.value }?.key ?: "Nothing"
        fragment.viewModel.anxietyCause.value = mapCountHighIndex.maxByOrNull { it.value }?.key ?: "Nothing"

        // update takes field and value pairs: anxietyFactor gets categoryChips, and anxietyCause
        // gets a map holding both results. The returned task is not awaited, so localization and
        // navigation go ahead without waiting for the write.
        db.collection("User").document(mAuth.uid.toString()).update("anxietyFactor", fragment.viewModel.categoryChips, "anxietyCause", mapOf("anxietyCause" to fragment.viewModel.anxietyCause.value, "anxietyThought" to fragment.viewModel.anxietyThought.value))

        // The localized values come from the results just set. lifeArea is taken as it currently
        // stands in the view model, and toString() turns a null value into "null" before
        // localizing.
        fragment.viewModel.localizedAnxietyCause.value = RenviNoMainFragment.localizeAnxietyFactor(fragment, fragment.viewModel.anxietyCause.value.toString())
        fragment.viewModel.localizedAnxietyThought.value = RenviNoMainFragment.localizeThinkingPattern(fragment, fragment.viewModel.anxietyThought.value.toString())
        fragment.viewModel.localizedLifeArea.value = RenviNoMainFragment.localizeLifeArea(fragment, fragment.viewModel.lifeArea.value.toString())

        // Checking the current destination first means navigate is called only from the
        // questionnaire screen.
        fragment.findNavController().currentDestination.apply {
            // Navigation happens only when the current destination id equals renviNoMainFragment.
            if (this != null && id == R.id.renviNoMainFragment) fragment.findNavController().navigate(R.id.action_RenviNoMainFragment_to_mainFragment, null)
        }

    }.await()

    // Runs only after the awaited block completes. If anything inside throws, await rethrows and
    // the animation stays visible.
    fragment.binding.animationView.setVisibility(View.GONE)
}
