/*
 * Handles caseId 0 for UnderPressureClickListener. The tapped view takes the selected background
 * and crastinationQ2FirstText gets a check icon on top, then after 300 ms the
 * action_question_under_pressure action is followed.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionUnderPressureFragment
import kotlinx.coroutines.delay

suspend fun underPressureSelectAction(
    v: View,
    fragment: QuestionUnderPressureFragment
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

    // The other three compound drawable slots are passed null, which clears whatever was there
    // before.
    fragment.binding.crastinationQ2FirstText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )
    delay(300)
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.action_question_under_pressure)
}
