package app.listener

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A view that is made unclickable while it animates: [savedClickable] keeps its clickable state
 * from before the animation, and [busy] is true until the animation ends or is cancelled.
 */
open class ClickableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var savedClickable: Boolean = false
    var busy: Boolean = false
}
