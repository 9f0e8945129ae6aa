/*
 * Handles caseId 0 from CallingShotClickListener. It marks the tapped view as selected and puts a
 * check icon above secondaryText, then waits and navigates to the question_4 destination.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCallingShotFragment
import kotlinx.coroutines.delay

suspend fun callingShotSelectAction(
    v: View,
    fragment: QuestionCallingShotFragment
) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate
    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    // Only the top slot gets an icon, and passing null for the others clears any left, right or
    // bottom drawable.
    fragment.binding.secondaryText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )
    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_4_procrastination_fragment)
}
