package navigation

import android.view.View
import compat.WindowInsetsCompat

/** Applies the window insets a view receives; returns the insets left for its children. */
interface InsetsListener {
    fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat
}
