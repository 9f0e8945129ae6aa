package navigation

import androidx.navigation.NavOptions

/**
 * The settings a navigation-options lambda fills in: single top, state restore and the
 * destination to pop up to. [builder] holds what is copied over and builds the options.
 */
class OptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    /** The destination id to pop up to; -1 when none. */
    var popUpToId: Int = -1
    var inclusive: Boolean = false

    @JvmField
    val builder = Target()

    /** The options being built. */
    class Target {
        var launchSingleTop: Boolean = false
        var restoreState: Boolean = false
        var popUpToId: Int = -1
        var popUpToRoute: String? = null
        var popUpToInclusive: Boolean = false
        var popUpToSaveState: Boolean = false

        fun build(): NavOptions {
            val options = NavOptions.Builder()
                .setLaunchSingleTop(launchSingleTop)
                .setRestoreState(restoreState)
            val route = popUpToRoute
            if (route != null) {
                options.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
            } else {
                options.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            }
            return options.build()
        }
    }
}
