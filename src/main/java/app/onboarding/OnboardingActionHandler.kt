/*
 * Runs one of three onboarding actions for OnboardingNervousFragment, with the action fixed by
 * kind when the handler is built, and invoke returns whatever that branch yields. Kind 0 pushes a
 * count into the fragment's binding. Kind 1 logs a skip event and leaves the step. Any other kind
 * logs whether chips were picked, writes the category map to the user's Firestore document, and
 * leaves the step through the same guarded navigation.
 */
package app.onboarding

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingNervousFragment

import androidx.navigation.fragment.findNavController

/**
 * [kind] 0 shows the selection count, 1 skips the chip step,
 * anything else stores the chosen anxiety factors and moves on.
 */
class OnboardingActionHandler(
    val fragment: OnboardingNervousFragment,
    val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?) = when (kind) {
        // The value is cast to Int?, so a non-integer argument throws, while a null count is
        // passed on to setCount.
        0 -> (value as Int?).let { count ->
            val bind = fragment.binding
            bind.setCount(count)
        }
        1 -> Bundle().let { params ->
            val frg = fragment
            val fb: FirebaseAnalytics? = frg.viewModel.analytics.value
            // The event is sent only if the view model holds an analytics instance, and the bundle
            // carries no parameters.
            fb.let { firebaseAnalytics -> firebaseAnalytics?.logEvent("onboarding_chip_skip", params) }
            // Navigation runs only when the current destination is non-null and its id equals
            // R.id.onboarding_nervous.
            frg.findNavController().currentDestination
                .let { dest -> if (dest != null && dest.id == R.id.onboarding_nervous) frg.findNavController().navigate(R.id.onboarding_others, null) }
        }
        else -> {
            val frg = fragment
            // Both firestore and auth must be set before this branch runs, or the !! throws before
            // anything is logged or written.
            val db = frg.viewModel.firestore.value!!
            val auth = frg.viewModel.auth.value!!
            Bundle().let { params ->
                frg.viewModel.selectedCount.value.let { count ->
                    if (count != 0) {
                        val fb: FirebaseAnalytics? = frg.viewModel.analytics.value
                        fb.let { firebaseAnalytics -> firebaseAnalytics?.logEvent("onboarding_anxietychip1_enter", params) }
                    } else {
                        val fb: FirebaseAnalytics? = frg.viewModel.analytics.value
                        fb.let { firebaseAnalytics -> firebaseAnalytics?.logEvent("onboarding_anxietychip0_enter", params) }
                    }
                }
            }
            // The update is started but not awaited, so the navigation below runs whether or not
            // the write succeeds. The whole categoryChips map, from category to label list,
            // becomes the anxietyFactor field.
            db.collection("User").document(auth.uid.toString())
                .update("anxietyFactor", frg.viewModel.categoryChips)
            frg.findNavController().currentDestination
                .let { dest -> if (dest != null && dest.id == R.id.onboarding_nervous) frg.findNavController().navigate(R.id.onboarding_others, null) }
        }
    }

}
