/*
 * Chooses what a tap on the take-shortcut question does from caseId. A value of 0 builds a
 * ShortcutAnimation for the fragment and the tapped view and calls its run, while any other value
 * calls takeShortcutSelectAction.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionTakeShortcutFragment
import kotlinx.coroutines.launch

class TakeShortcutClickListener(
    private val fragment: QuestionTakeShortcutFragment,
    private val caseId: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (caseId) {
            0 -> {
                fragment.lifecycleScope.launch {
                    ShortcutAnimation(fragment, v).run()
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    // Unlike the other handlers, this one takes the fragment first and the view
                    // second.
                    takeShortcutSelectAction(fragment, v)
                }
            }
        }
    }

}
