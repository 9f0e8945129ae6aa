package p0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** Window-insets listening under the short name the code uses; it is ViewCompat's. */
object l0_2 {

    @JvmStatic
    fun u(view: View, listener: OnApplyWindowInsetsListener) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
