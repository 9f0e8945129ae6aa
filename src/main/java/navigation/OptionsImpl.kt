package navigation

/** The options of one navigation action (the navigation library's options). */
typealias OptionsImpl = androidx.navigation.NavOptions
