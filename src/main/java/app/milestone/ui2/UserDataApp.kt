package app.milestone.ui2

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.renvino.RenviNoViewModel

/**
 * The answers the user has given so far in the RenviNo test, as the test activity's shared
 * [RenviNoViewModel] holds them. Without an activity (a detached fragment) there are none.
 */
class UserDataApp(private val activity: Activity?) {

    private val viewModel: RenviNoViewModel?
        get() = (activity as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[RenviNoViewModel::class.java] }

    /**
     * How many values of interest the user may pick on top of [limit]: one once their anxiety
     * factors (the factor page's chips) fall in a life area.
     */
    fun howValuesRelated(limit: Int): Int {
        val areas = viewModel?.categoryChips?.count { it.value.isNotEmpty() } ?: 0
        return minOf(areas, 1)
    }
}
