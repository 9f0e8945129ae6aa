/*
 * Selects the under-pressure answer handler by caseId. A value of 0 launches
 * underPressureSelectAction and every other value launches underPressureAltSelectAction, each as a
 * coroutine in the fragment's lifecycleScope.
 */
package app.procrastination.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.QuestionUnderPressureFragment
import kotlinx.coroutines.launch

class UnderPressureClickListener(
    private val fragment: QuestionUnderPressureFragment,
    private val caseId: Int
) : Function1<View, Unit> {
    /**
     * The click itself returns at once, and the highlight, pause and navigation happen later
     * inside the launched coroutine.
     */
    override fun invoke(v: View) {

        when (caseId) {
            0 -> {
                fragment.lifecycleScope.launch {
                    underPressureSelectAction(v, fragment)
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    underPressureAltSelectAction(v, fragment)
                }
            }
        }
    }

}
