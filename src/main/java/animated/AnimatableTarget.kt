package animated

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.e_2
import androidx.lifecycle.w_2

/**
 * Shows drawables in an [ImageView] and starts or stops Animatable drawables
 * according to the lifecycle callbacks it receives.
 */
class AnimatableTarget(private val imageView: ImageView) : e_2 {
    /**
     * Remembers the last lifecycle callback, so a drawable set later starts or stops to match it.
     */
    private var started = false
    fun updateAnimation() {
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            if (started) {
                (drawable as Animatable).start()
            } else {
                (drawable as Animatable).stop()
            }
        }
    }

    fun setDrawable(drawable: Drawable?) {
        val prevDrawable = imageView.drawable
        // Stop the outgoing drawable first, so an animation no longer shown does not keep running.
        if (prevDrawable is Animatable) {
            (prevDrawable as Animatable).stop()
        }
        imageView.setImageDrawable(drawable)
        // Drawable may not have been Animatable, catch up
        updateAnimation()
    }

    /**
     * d stops and u starts the current animation.
     */
    override fun d(owner: w_2) {
        started = false
        updateAnimation()
    }

    override fun u(owner: w_2) {
        started = true
        updateAnimation()
    }

    /**
     * Targets on the same ImageView are equal, so they hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is AnimatableTarget) {
            return imageView == other.imageView
        }
        return false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
