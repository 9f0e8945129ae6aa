/*
 * Marks the second option of the quality question as accepted, waits 300 ms and navigates to the
 * panic question. run is a suspend function, so it has to be called from a coroutine, and because
 * it changes views that coroutine must run on the main thread.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionQualityFragment
import kotlinx.coroutines.delay

class QualityNavigateCoroutine(private val view : View, private val fragment : QuestionQualityFragment) {
    suspend fun run() {
        view.background = fragment.resources.getDrawable(R.drawable.scheduler_accepted_button, null)
        fragment.binding.crastinationQ6SecondText.setCompoundDrawablesWithIntrinsicBounds(null, fragment.resources.getDrawable(R.drawable.baseline_check_24, null), null, null)
        delay(300)
        // navigate throws IllegalArgumentException if the current destination has no action with
        // this ID.
        fragment.findNavController().navigate(R.id.action_questionQualityFragment_to_questionPanicFragment, null)
    }
}
