/*
 * Shows the tapped shortcut answer as wrong, with a clear icon above crastinationQ4firstText,
 * waits 300 ms and then moves on to the procrastination question. It suspends, so it must be run
 * from a coroutine.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionTakeShortcutFragment
import kotlinx.coroutines.delay

/**
 * The constructor takes the fragment first and the view second, the reverse of the hurdle
 * animation classes.
 */
class ShortcutAnimation(val fragment: QuestionTakeShortcutFragment,val view:View) {
    suspend fun run() {
        fragment.apply {
            binding.crastinationQ4firstText.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.drawable.ic_clear, null), null, null
            )
            // The label qualifier picks the tapped view, because inside fragment.apply a bare view
            // would be the fragment's root view.
            this@ShortcutAnimation.view.background =
                resources.getDrawable(R.drawable.rectangular_error_round_shape, null)
            delay(300)
            findNavController().navigate(R.id.action_questionTakeShortcutFragment_to_questionProcrastinationFragment, null)
        }

}
}
