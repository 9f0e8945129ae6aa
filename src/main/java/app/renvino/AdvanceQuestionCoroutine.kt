/*
 * Records one questionnaire answer and moves the pager to the next question. advanceQuestion
 * builds a prompt from the current answer text and sends it to fragment.generativeModel inside the
 * fragment's lifecycleScope. It stores the answer under questionNumber - 1 in answers, and stores
 * the first trap label found in the reply at the same slot of factors. Only after that job is
 * joined does it advance the pager and questionNumber, then stop and hide the loading animation.
 * This order means the view model holds the new answer before the UI moves on.
 */
package app.renvino

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import app.helpers.MiscHelpers
import kotlinx.coroutines.launch

suspend fun advanceQuestion(fragment: RenviNoMainFragment) {
    // The job is launched in the fragment's lifecycleScope and awaited by join below, so the
    // caller suspends until the reply has been handled.
    val advanceQuestion = fragment.lifecycleScope.launch {
        val ecBase = fragment.mContext
        // The current answerText is the format argument of R.string.prompt.
        val prompt = ecBase.getString(
            R.string.prompt,
            fragment.viewModel.answerText.d()
        )
        val generatedResponse = fragment.generativeModel.generateContent(prompt)
        // questionNumber is 1-based here: question 3 writes slot 2 of answers, and factors uses
        // the same slot. If answers is null the write is skipped; a null questionNumber throws at
        // !!.
        fragment.viewModel.answers.d()?.put(
            fragment.viewModel.questionNumber.d()!! - 1,
            fragment.viewModel.answerText.d().toString()
        )

        // The checks run in this fixed order and the first label found wins. A response naming
        // both "Magnifier" and "Black-or-White" records "Black-or-White". Matching is
        // case-sensitive. answerText is cleared only when some label matches; otherwise both
        // factors and answerText stay unchanged.
        if (generatedResponse.text?.contains("Always/Never Land") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Always/Never Land"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Black-or-White") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Black-or-White"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Apocalypse Now") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Apocalypse Now"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Me, Myself, and I") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Me, Myself, and I"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Tunnel Vision") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Tunnel Vision"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Magnifier") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Magnifier"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Feelings are Facts") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Feelings are Facts"
            )
            fragment.viewModel.answerText.postValue("")
        } else if (generatedResponse.text?.contains("Self-Labeling") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Self-Labeling"
            )
            fragment.viewModel.answerText.postValue("")
        }
        else if (generatedResponse.text?.contains("Full of Lucky Thoughts") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Full of Lucky Thoughts"
            )
            fragment.viewModel.answerText.postValue("")
        }

        // no detected trap is recorded as neutral thinking
        else if (generatedResponse.text?.contains("None Detected") == true) {
            fragment.viewModel.factors.d()?.set(
                fragment.viewModel.questionNumber.d()!! - 1,
                "Neutral Thinking"
            )
            fragment.viewModel.answerText.postValue("")
        }
    }
    // Waiting here keeps the page change and the counter increase after the answer and label
    // writes.
    advanceQuestion.join()

    // Moves forward one page, so currentItem 4 becomes 5.
    val curPos = fragment.binding.pager.currentItem
    fragment.binding.pager.currentItem = curPos + 1

    // questionNumber rises by one through MiscHelpers.postInt, so the next call writes the next
    // slot, for example 3 then 4.
    val int = fragment.viewModel.questionNumber.d()
    MiscHelpers.postInt(
        int!! + 1, fragment.viewModel
            .questionNumber
    )

    // The animation is hidden on every path, including replies that match no label.
    fragment.binding.animationView.cancelAnimation()
    fragment.binding.animationView.visibility = View.GONE
}
