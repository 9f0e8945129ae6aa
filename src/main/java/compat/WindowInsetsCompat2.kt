package compat

import graphics.InsetValues

/** The system insets of [insets] as one value, and the insets left once they are consumed. */
class WindowInsetsCompat2(private val insets: androidx.core.view.WindowInsetsCompat) {
    @Suppress("DEPRECATION")
    fun systemInsets(): InsetValues = insets.systemWindowInsets

    @Suppress("DEPRECATION")
    fun consumed(): WindowInsetsCompat = WindowInsetsCompat(insets.consumeSystemWindowInsets())
}
