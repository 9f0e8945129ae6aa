package compat

import android.view.View

/** Hands window insets on to a view (and its children) as the platform does. */
object ViewCompat {
    @JvmStatic
    fun dispatchApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat(androidx.core.view.ViewCompat.dispatchApplyWindowInsets(view, insets.insets))
}
