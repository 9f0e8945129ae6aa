package compat

/**
 * The window insets a view receives, over AndroidX's [androidx.core.view.WindowInsetsCompat]:
 * [left], [top], [right] and [bottom] are the system window insets, [impl] the form that reads
 * them as one value and consumes them.
 */
class WindowInsetsCompat(@JvmField val insets: androidx.core.view.WindowInsetsCompat) {
    @Suppress("DEPRECATION")
    fun left(): Int = insets.systemWindowInsetLeft

    @Suppress("DEPRECATION")
    fun top(): Int = insets.systemWindowInsetTop

    @Suppress("DEPRECATION")
    fun right(): Int = insets.systemWindowInsetRight

    @Suppress("DEPRECATION")
    fun bottom(): Int = insets.systemWindowInsetBottom

    val impl: WindowInsetsCompat2
        get() = WindowInsetsCompat2(insets)
}
