package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that can carry extra drawable states ([pendingState]) on top of its own; setting
 * them recomputes the drawable state, and [drawableStateChanged] can be called from outside.
 */
class StateDrawableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var pendingState: IntArray? = null
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val extra = pendingState ?: return super.onCreateDrawableState(extraSpace)
        return View.mergeDrawableStates(super.onCreateDrawableState(extraSpace + extra.size), extra)
    }

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
