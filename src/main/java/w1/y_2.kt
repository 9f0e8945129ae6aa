package w1

/** A destination of the navigation graph: the served androidx.navigation class. */
typealias y_2 = androidx.navigation.NavDestination
