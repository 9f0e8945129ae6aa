/*
 * Handles a non-zero caseId from UnderPressureClickListener. It highlights the tapped view and
 * shows a check above crastinationQ2SecondText, then navigates to the question_2 destination after
 * 300 ms.
 */
package app.procrastination.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionUnderPressureFragment
import kotlinx.coroutines.delay

suspend fun underPressureAltSelectAction(v: View, fragment: QuestionUnderPressureFragment) {
    val drawableUpdate = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.selected_item_procrastination,
        null
    )
    v.background = drawableUpdate

    val icCheck = fragment.resources.getDrawable(
        com.brivotra.android.milestone.R.drawable.ic_check,
        null
    )

    fragment.binding.crastinationQ2SecondText.setCompoundDrawablesWithIntrinsicBounds(
        null,
        icCheck,
        null,
        null
    )
    delay(300)
    // This line is reached only if the coroutine survives the delay, because lifecycleScope
    // cancels it when the fragment is destroyed and no navigation then happens.
    fragment.findNavController()
        .navigate(com.brivotra.android.milestone.R.id.question_2_procrastination_fragment)
}
