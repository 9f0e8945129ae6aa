/*
 * Reacts to the end of an Animator. With kind 0 it closes the PopupWindow held in target. With any
 * other kind it treats target as a TransitionHolder whose view is a ClickableView, and on end or
 * cancel it restores that view's saved clickable state and clears busy.
 */
package app.callbacks

import android.animation.Animator
import android.widget.PopupWindow
import app.listener.ClickableView
import transport.TransitionHolder

// kind 0 dismisses a popup when the animation ends; any other kind restores the view's clickable state.
class AnimatorCallback(
    val target: Any,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> { }
            else -> { }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            // Kind 0 needs target to be a PopupWindow; any other object makes this cast throw
            // ClassCastException.
            0 -> (target as PopupWindow).dismiss()
            else -> {
                val holder = target as TransitionHolder
                val clickable = holder.view as ClickableView
                clickable.setClickable(clickable.savedClickable)
                ((target as TransitionHolder).view as ClickableView).busy = false
            }
        }
    }

    /**
     * Cancel repeats the end-of-animation restore, so a cancelled transition still returns the
     * view to its saved clickable state; for kind 0 the popup stays open.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            0 -> { }
            else -> {
                val holder = target as TransitionHolder
                val clickable = holder.view as ClickableView
                clickable.setClickable(clickable.savedClickable)
                ((target as TransitionHolder).view as ClickableView).busy = false
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> { }
            else -> { }
        }
    }

    private fun onAnimationBegin(animator: Animator) {}

    private fun onAnimationDone(animator: Animator) {}
}
