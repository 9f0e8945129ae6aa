/*
 * Runs for a non-zero caseId in TakeShortcutClickListener. It places a check above
 * crastinationQ4SecondText and gives the tapped view the selected background, then waits 300 ms
 * and opens the question_6 destination.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionTakeShortcutFragment
import kotlinx.coroutines.delay

suspend fun takeShortcutSelectAction(
    fragment: QuestionTakeShortcutFragment,
    v: View
) {
    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )
    // Here the icon is set before the background, but both changes land before the delay, so they
    // show together for the whole pause.
    fragment.binding.crastinationQ4SecondText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )

    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate

    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_6_procrastination_fragment)
}
