package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * One entry of a navigation back stack: the [destination] shown with its [arguments], the
 * lifecycle state of its host, where its view models are kept, its unique [id] and any state saved
 * for it.
 */
class NavBackStackEntry(
    val context: Context?,
    val destination: NavDestination,
    val arguments: Bundle?,
    val hostLifecycleState: Lifecycle.State,
    val viewModelStoreProvider: NavViewModel?,
    val id: String,
    val savedState: Bundle?,
)
