package health.sleep

import android.view.View
import android.widget.TextView

import com.brivotra.android.milestone.ui.onboarding.preset.OnboardingPresetFragment

import kotlinx.coroutines.delay

/**
 * Starts the animation sequence of the preset text views.
 *
 * Animates the textViews, then switches to a different view to finish the animation.
 */
suspend fun runPresetTextAnimation(
    textViews: List<TextView>,
    fragment: OnboardingPresetFragment,
) {
    // set the animation for each textview using a for loop
    for (textView in textViews) {
        OnboardingPresetFragment.fadeInView(fragment, textView)
        // Views fade in one second apart. With three views, the content is hidden about four
        // seconds after start.
        delay(1000)
    }
    delay(1000)
    // delay is cancellable, so cancelling the coroutine stops the sequence and leaves the content
    // visible.
    fragment.binding.contentLayout.visibility = View.GONE

    val finalAnimationView = fragment.binding.animationView
    OnboardingPresetFragment.fadeInView(fragment, finalAnimationView)
    // run the final animation
    finalAnimationView.playAnimation()
    val actionBtn = fragment.binding.actionButton
    OnboardingPresetFragment.fadeInView(fragment, actionBtn)
}
