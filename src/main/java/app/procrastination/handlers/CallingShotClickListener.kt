/*
 * Picks a click action for the calling-shot screen from the caseId fixed at construction: 0 runs
 * callingShotSelectAction and any other value runs callingShotAltSelectAction.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCallingShotFragment
import kotlinx.coroutines.launch

class CallingShotClickListener(
    private val fragment: QuestionCallingShotFragment,
    private val caseId: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (caseId) {
            0 -> {
                // Launching in the fragment's lifecycleScope lets the suspending delay run outside
                // the click callback, and it cancels the work if the fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    callingShotSelectAction(v, fragment)
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    callingShotAltSelectAction(v, fragment)
                }
            }
        }
    }
}
