/*
 * Dispatches clicks on the concern question by caseId. A value of 0 launches concernSelectAction
 * and any other value launches concernAltSelectAction, each in the fragment's lifecycleScope.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionConcernFragment
import kotlinx.coroutines.launch

class ConcernClickListener(
    private val fragment: QuestionConcernFragment,
    private val caseId: Int
) : Function1<View, Unit> {

    /**
     * invoke is the Function1 entry point, so an instance can be passed wherever a (View) -> Unit
     * click lambda is expected.
     */
    override fun invoke(v: View) {
        when (caseId) {
            0 -> {
                fragment.lifecycleScope.launch {
                    concernSelectAction(v, fragment)
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    concernAltSelectAction(v, fragment)
                }
            }
        }
    }

}
