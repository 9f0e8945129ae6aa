/*
 * Handles the non-zero caseId of CallingShotClickListener. The tapped view takes the
 * selected_item_procrastination background and primaryText gets ic_check above it, then the
 * question_3 destination opens.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCallingShotFragment
import kotlinx.coroutines.delay

suspend fun callingShotAltSelectAction(v: View, fragment: QuestionCallingShotFragment) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate
    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    fragment.binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )
    // The 300 ms pause keeps the highlight and check visible before the screen is replaced.
    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_3_procrastination_fragment)
}
