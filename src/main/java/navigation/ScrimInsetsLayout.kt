package navigation

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A navigation drawer that paints a scrim under the system bars: the insets it last received,
 * the drawable it paints them with, and the presenter of its menu.
 */
interface ScrimInsetsLayout {
    var insets: Rect?

    val insetForeground: Drawable?

    val presenter: NavigationPresenter

    fun setWillNotDraw(willNotDraw: Boolean)

    fun postInvalidateOnAnimation()
}
