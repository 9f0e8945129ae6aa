package menu

/**
 * The menu model behind toolbars and action bars: AppCompat's MenuBuilder under the name the
 * app's Kotlin code uses. (Java callers cannot see a type alias and name MenuBuilder itself.)
 */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
