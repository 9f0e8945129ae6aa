/*
 * Handles taps on the bath-time onboarding screen, with the constructor's kind choosing the action
 * for each attached view. Kind 0 goes back. Every other kind logs an analytics event built from
 * the tapped view, saves the bath time in a coroutine, waits for the save, and then moves to the
 * bed-time screen. Each navigation first checks that the controller is still on the bath-time
 * destination, so a late or repeated tap does nothing once the screen has changed.
 */
package app.onboarding.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetBathTimeFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

/**
 * Implements Function1 so an instance can be passed wherever a (View) -> Unit click lambda is
 * expected.
 */
class BathTimeClickListener(private val fragment: OnboardingSetBathTimeFragment, private val kind: Int) :
    Function1<View, Unit> {

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                val currDestination = fragment.findNavController().currentDestination
                // Popping only while the bath-time destination is current stops a second quick tap
                // from popping the screen beneath it.
                currDestination?.let { currDest ->
                    if (currDest.id == R.id.setBathTimeFragment) {
                        fragment.findNavController().popBackStack()
                    }
                }
            }
            1 -> {
                // Kinds 1, 2 and the else branch run the same save-and-navigate steps and differ
                // only in the event name they log.
                val extras = MiscHelpers.createViewBundle(it, "it")
                fragment.viewModel.analytics.value?.logEvent("bathtime_nextbutton_click", extras)
                // The save is joined first so its work ends before the destination check.
                // The coroutine lives in the fragment's lifecycleScope and is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.saveBathTime().join()
                    // The destination is read after the save finishes, because the user may have
                    // left the screen while it ran. Navigating with an action the current
                    // destination lacks would throw.
                    val currDestination = fragment.findNavController().currentDestination
                    currDestination?.let { currDest ->
                        if (currDest.id == R.id.setBathTimeFragment) {
                            fragment.findNavController().navigate(R.id.action_setBathTimeFragment_to_bedTimeFragment, null)
                        }
                    }
                }
            }
            2 -> {
                val extras = MiscHelpers.createViewBundle(it, "it")
                fragment.viewModel.analytics.value?.logEvent("bathtime_timeenter_click", extras)
                fragment.lifecycleScope.launch {
                    fragment.saveBathTime().join()
                    val currDestination = fragment.findNavController().currentDestination
                    currDestination?.let { currDest ->
                        if (currDest.id == R.id.setBathTimeFragment) {
                            fragment.findNavController().navigate(R.id.action_setBathTimeFragment_to_bedTimeFragment, null)
                        }
                    }
                }
            }
            else -> {
                val extras = MiscHelpers.createViewBundle(it, "it")
                fragment.viewModel.analytics.value?.logEvent("bathtime_timeenter_skip", extras)
                fragment.lifecycleScope.launch {
                    fragment.saveBathTime().join()
                    val currDestination = fragment.findNavController().currentDestination
                    currDestination?.let { currDest ->
                        if (currDest.id == R.id.setBathTimeFragment) {
                            fragment.findNavController().navigate(R.id.action_setBathTimeFragment_to_bedTimeFragment, null)
                        }
                    }
                }
            }
        }
    }

}
