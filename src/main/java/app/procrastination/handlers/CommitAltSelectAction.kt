/*
 * Runs for any non-zero caseId in CommitClickListener. It highlights the tapped view and places a
 * check above titleView, then follows action_question_commit_alt after 300 ms.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCommitFragment
import kotlinx.coroutines.delay

suspend fun commitAltSelectAction(v: View, fragment: QuestionCommitFragment) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate

    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    fragment.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )

    delay(300)

    // The target is an action id, so it must be valid from the current destination of the
    // navigation graph, or navigate throws.
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.action_question_commit_alt)
}
