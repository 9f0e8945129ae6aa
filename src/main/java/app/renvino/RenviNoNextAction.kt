package app.renvino

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import kotlinx.coroutines.launch

/**
 * Handles "next" on the test pager. Pages 0 to 8 move to the next question; page 9 tallies the
 * answers, stores the results and opens the result screen.
 */
class RenviNoNextAction(private val fragment: RenviNoMainFragment) {
    operator fun invoke() {
        val b = fragment.binding
        val vm = fragment.viewModel

        when {
            // Page index 9 is the last page, and only it leads to the results.
            b.pager.currentItem != 9 -> {
                val q = vm.questionNumber.value
                // A question number outside 1..10, or a null one, matches neither branch, so
                // nothing happens.
                if (q in (1..6)) {
                    if (vm.answerText.value?.isNotBlank() == true) {
                        b.animationView.visibility = View.VISIBLE
                        b.animationView.playAnimation()
                        fragment.lifecycleScope.launch { advanceQuestion(fragment) }
                    } else {
                        // The pager and the question counter move together. The !! throws if the
                        // counter was never set.
                        b.pager.currentItem++
                        MiscHelpers.postInt(vm.questionNumber.value!! + 1, vm.questionNumber)
                    }
                } else if (q in (7..10)) {
                    if (vm.answerText.value?.isNotBlank() == true) {
                        b.animationView.visibility = View.VISIBLE
                        b.animationView.playAnimation()
                        fragment.lifecycleScope.launch { advanceToNextQuestion(fragment) }
                        // Returning here skips the pager increment below, so a typed answer does
                        // not also advance the page directly.
                        return
                    }
                    b.pager.currentItem++
                    MiscHelpers.postInt(vm.questionNumber.value!! + 1, vm.questionNumber)
                }
            }
            else -> {
                // Collect all the data for the anxiety characteristic
                val firestore = vm.firestore.value!!
                val auth = vm.auth.value!!
                val bundleTest = Bundle()


                // The tap is logged with an empty bundle.
                vm.analytics.value?.logEvent("report_testpage10next_tap", bundleTest)

                // Maps counting how often each answer value occurs
                val thinkingPatternDataPointsCount = LinkedHashMap<String, Int>()
                val anxietyCauseDataPointsCount = LinkedHashMap<String, Int>()

                // Without a free-text answer the results are tallied here
                if (vm.answerText.value?.isNotBlank() != true) {
                    // Iterate over the 'answers' map from the ViewModel
                    vm.answers.value?.forEach { (key, value) ->
                        // Keys 0 to 5 belong to thinking patterns
                        if (key in 0..5) {
                            // Update the count of 'thinkingPatternDataPointsCount' based on 'value'
                            thinkingPatternDataPointsCount[value] =
                                (thinkingPatternDataPointsCount[value] ?: 0) + 1
                        } else {
                            // Update the count of 'anxietyCauseDataPointsCount' based on 'value'
                            anxietyCauseDataPointsCount[value] =
                                (anxietyCauseDataPointsCount[value] ?: 0) + 1
                        }
                    }
                } else {
                    // With a free-text answer, SubmitEmotionResults receives both count maps while
                    // they are still empty and takes over from here.
                    fragment.lifecycleScope.launch {
                        submitEmotionResults(
                            fragment,
                            thinkingPatternDataPointsCount,
                            anxietyCauseDataPointsCount,
                            firestore,
                            auth
                        )
                    }
                    return
                }

                // Keys that share the highest count
                fun Map<String, Int>.getHighest(): List<String> {
                    // An empty map gives an empty list, which turns into "Nothing" below.
                    val maxOccur = this.maxOfOrNull { it.value } ?: return emptyList()
                    // Ties keep every key: counts {a=2, b=2, c=1} give [a, b].
                    return this.filter { it.value == maxOccur }.keys.toList()
                }

                val thinkingPatternDataPointsHighest = thinkingPatternDataPointsCount.getHighest()
                val anxietyCauseDataPointsHighest = anxietyCauseDataPointsCount.getHighest()

                // Update the most frequent key in the ViewModels
                vm.anxietyThought.value =
                    thinkingPatternDataPointsHighest.maxByOrNull { thinkingPatternDataPointsCount[it] ?: 0 } ?: "Nothing"
                // All tied keys have the same count, so maxByOrNull returns the first one in
                // insertion order (LinkedHashMap keeps that order). From [a, b] it picks a.
                vm.anxietyCause.value =
                    anxietyCauseDataPointsHighest.maxByOrNull { anxietyCauseDataPointsCount[it] ?: 0 } ?: "Nothing"

                // The life area is the anxiety factor with the most entries
                vm.lifeArea.value = vm.categoryChips.entries.maxByOrNull { it.value.size }?.key

                // Update the document in Firestore with the information of "anxietyCause" and "anxietyFactor"
                firestore.collection("User").document("${auth.uid}")
                    .update("anxietyCause", mapOf("anxietyCause" to vm.anxietyCause.value, "anxietyThought" to vm.anxietyThought.value))
                firestore.collection("User").document("${auth.uid}")
                    .update("anxietyFactor", vm.categoryChips)

                // Store the localized versions of the results
                vm.localizedLifeArea.value =
                    RenviNoMainFragment.localizeLifeArea(fragment, vm.lifeArea.value.toString())
                // toString() turns a null value into the text "null" before it is localized.
                vm.localizedAnxietyCause.value =
                    RenviNoMainFragment.localizeAnxietyFactor(fragment, vm.anxietyCause.value.toString())
                vm.localizedAnxietyThought.value = RenviNoMainFragment.localizeThinkingPattern(
                    fragment,
                    vm.anxietyThought.value.toString()
                )

                // Navigating only from the main fragment avoids an exception when a second tap
                // arrives after the destination has already changed.
                if (fragment.findNavController().currentDestination?.id == R.id.renviNoMainFragment
                ) {
                    fragment.findNavController().navigate(R.id.action_renviNoMainFragment_to_renviNoResultFragment)
                }
            }
        }
    }

}
