/*
 * Handles caseId 0 for ConcernClickListener. The tapped view gets the selected background and
 * valueText gets a check icon above it, then after 300 ms the action_question_concern action is
 * followed.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionConcernFragment
import kotlinx.coroutines.delay

suspend fun concernSelectAction(v: View, fragment: QuestionConcernFragment) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate
    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    fragment.binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )
    // delay suspends rather than blocks, so the main thread stays free to draw the new background
    // and icon during the pause.
    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.action_question_concern)
}
