/*
 * Handles any non-zero caseId from ConcernClickListener. It highlights the tapped view and sets a
 * check icon above titleText, then pauses and navigates to the question_7 destination.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionConcernFragment
import kotlinx.coroutines.delay

suspend fun concernAltSelectAction(v: View, fragment: QuestionConcernFragment) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate

    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    // The icon goes on titleText from the binding rather than on v, so the check appears on that
    // label whichever view was tapped.
    fragment.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )

    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_7_procrastination_fragment)
}
