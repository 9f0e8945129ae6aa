/*
 * Routes a click on the commit question to one of two suspending handlers by caseId: 0 goes to
 * commitSelectAction and every other value goes to commitAltSelectAction.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCommitFragment
import kotlinx.coroutines.launch

class CommitClickListener(
    private val fragment: QuestionCommitFragment,
    private val caseId: Int
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (caseId) {
            0 -> {
                // lifecycleScope ties the coroutine to the fragment, so the pending navigation is
                // dropped if the fragment is destroyed during the delay.
                fragment.lifecycleScope.launch {
                    commitSelectAction(v, fragment)
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    commitAltSelectAction(v, fragment)
                }
            }
        }
    }
}
