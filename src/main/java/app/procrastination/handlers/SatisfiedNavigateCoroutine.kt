/*
 * Marks the first option of the satisfied question with a check icon and the accepted background,
 * pauses 300 ms, then navigates to the quality question. As a suspend function, run needs a
 * coroutine caller on the main thread, because it touches views.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionSatisfiedFragment
import kotlinx.coroutines.delay

class SatisfiedNavigateCoroutine(private val view : View, private val fragment : QuestionSatisfiedFragment) {
    suspend fun run() {
        fragment.binding.crastinationQ10firstText.setCompoundDrawablesWithIntrinsicBounds(null, fragment.resources.getDrawable(R.drawable.baseline_check_24, null), null, null)
        view.background = fragment.resources.getDrawable(R.drawable.scheduler_accepted_button, null)
        delay(300)
        // If the calling coroutine is cancelled during the delay, this navigation is skipped.
        fragment.findNavController().navigate(R.id.action_questionSatisfied_to_questionQuality, null)
    }
}
