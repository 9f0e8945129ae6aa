package animated

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows drawables in an [ImageView] and starts or stops Animatable drawables
 * according to the lifecycle callbacks it receives.
 */
class AnimatableTarget(private val imageView: ImageView) : DefaultLifecycleObserver {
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
     * onStop stops and onStart starts the current animation.
     */
    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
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
