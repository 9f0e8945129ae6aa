/*
 * Maps a fixed option index to one action when its view is clicked. Index 0 sends a back press
 * through the activity's dispatcher. Indices 1 to 4 pass that score and the matching answer text
 * view to BurnoutTestActivity.onOptionSelected. Any other index counts as score 5 with the
 * very-often text.
 */
package app.burnout

import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity

/**
 * Click listener for burnout test page options
 * 
 * Handles different option selections and back button
 */
class BurnoutOptionClickListener(
    private val activity: BurnoutTestActivity,
    private val optionIndex: Int
) : (View) -> Unit {
    
    override fun invoke(view: View) {
        // Negative indices, or any above 4, also reach the score-5 branch, so only 0 to 4 have
        // their own action.
        when (optionIndex) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> BurnoutTestActivity.onOptionSelected(activity, 1, activity.binding.burnoutNotAtAllText)
            2 -> BurnoutTestActivity.onOptionSelected(activity, 2, activity.binding.burnoutRarelyText)
            3 -> BurnoutTestActivity.onOptionSelected(activity, 3, activity.binding.burnoutSometimesText)
            4 -> BurnoutTestActivity.onOptionSelected(activity, 4, activity.binding.burnoutOftenText)
            else -> BurnoutTestActivity.onOptionSelected(activity, 5, activity.binding.burnoutVeryOftenText)
        }
    }
}
