/*
 * Handles caseId 0 for CommitClickListener. The tapped view gets the selected_item_procrastination
 * background and valueView shows ic_check above its text, then after 300 ms the question_5
 * destination opens.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionCommitFragment
import kotlinx.coroutines.delay

suspend fun commitSelectAction(v: View, fragment: QuestionCommitFragment) {
    // getDrawable with a null theme resolves the drawable without applying the fragment's theme
    // attributes.
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )

    v.background = drawableUpdate
    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    fragment.binding.valueView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )

    delay(300)

    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_5_procrastination_fragment)
}
