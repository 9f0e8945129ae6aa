/*
 * Shows the tapped answer as wrong, with a clear icon above subtitleText, waits 300 ms and then
 * moves from the biggest-hurdle question to the take-shortcut question. It must be run from a
 * coroutine because it suspends.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionBiggestHurdleFragment
import kotlinx.coroutines.delay

class HurdleFlamingoAnimation(val view:View, val fragment: QuestionBiggestHurdleFragment) {
    suspend fun run() {
        fragment.apply {
            // Qualified with the class label because, within fragment.apply, a bare view means the
            // fragment's root view.
            this@HurdleFlamingoAnimation.view.background =
                resources.getDrawable(R.drawable.rectangular_error_round_shape, null)
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.drawable.ic_clear, null), null, null
            )
            delay(300)
            findNavController().navigate(R.id.action_questionBiggestHurdleFragment_to_questionTakeShortcutFragment, null)
        }

}
}
