package navhost

import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

/**
 * Fragment destinations of a navigation host. [pendingOps] holds the back stack entry ids (with
 * whether the operation is a pop) still waiting for their fragment transaction; [observerFactory]
 * gives the observer that follows a fragment's view lifecycle for an entry.
 */
class FragmentScreens(val observerFactory: (NavBackStackEntry) -> LifecycleObserver) {
    val pendingOps: MutableList<Pair<String, Boolean>> = mutableListOf()
}
