/*
 * Maps a click to an outcome chosen by action: 0 presses back through the activity's dispatcher, 2
 * finishes the activity, and 1 or any other value starts a coroutine in the fragment's lifecycle
 * scope that runs RenviNoNextLauncher.
 */
package app.renvino

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import kotlinx.coroutines.launch

class RenviNoClickListener(
    private val fragment: RenviNoMainFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                try {
                    // Launch failures are logged under nextQuestionError, and the coroutine is
                    // cancelled when the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch { RenviNoNextLauncher(fragment).invoke() }
                } catch (e: Exception) {
                    MiscUtils.logExceptionMessage("nextQuestionError", e)
                }
            }
            2 -> fragment.requireActivity().finish()
            else -> {
                try {
                    fragment.lifecycleScope.launch { RenviNoNextLauncher(fragment).invoke() }
                } catch (e: Exception) {
                    MiscUtils.logExceptionMessage("nextQuestionError", e)
                }
            }
        }
    }
}
