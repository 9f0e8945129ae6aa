/*
 * Runs RenviNoNextAction inside an async block on the fragment's lifecycle scope and suspends the
 * caller until it completes.
 */
package app.renvino

import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoMainFragment
import kotlinx.coroutines.async

class RenviNoNextLauncher(private val fragment: RenviNoMainFragment) {
    suspend operator fun invoke() {
        fragment.lifecycleScope.async { RenviNoNextAction(fragment).invoke()
        }.await()
    }
}
