/*
 * Shows the tapped answer as wrong, waits briefly and then moves from the biggest-hurdle question
 * to the stress-management question. run suspends, so it must be called from a coroutine.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionBiggestHurdleFragment
import kotlinx.coroutines.delay

class HurdleDuckAnimation(val view:View, val fragment: QuestionBiggestHurdleFragment) {
    suspend fun run() {
        fragment.apply {
            // The label qualifier is required because, inside fragment.apply, a bare view would
            // resolve to the fragment's own root view, not the tapped one.
            this@HurdleDuckAnimation.view.background = resources.getDrawable(R.drawable.rectangular_error_round_shape, null)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.drawable.ic_clear, null), null, null
            )
            // The 300 ms pause keeps the error look visible before navigation replaces the screen.
            delay(300)
            findNavController().navigate(R.id.action_questionBiggestHurdleFragment_to_questionStressManagementFragment, null)
        }
}
}
