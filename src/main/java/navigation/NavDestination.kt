package navigation

/** A screen of a navigation graph, known by its [id]. */
class NavDestination(val id: Int)
