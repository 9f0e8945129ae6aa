/*
 * Handles clicks on the onboarding commuting-time screen, with clickKind picking the action. Kind
 * 0 only steps back. Kinds 1 and 2 save the commuting time, log their own analytics event and open
 * the meal-time screen. Any other kind saves, logs a skip event and opens the bath-time screen.
 * Every branch first checks that the navigation controller still sits on the commuting-time
 * destination.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetCommutingTimeFragment

/**
 * Click listeners for onboarding commuting time screen
 */
class CommutingTimeClickListener(private val fragment: OnboardingSetCommutingTimeFragment, private val clickKind: Int): (View) -> Unit {
    override fun invoke(it: View) {
        // The empty Bundle is sent as the parameters of whichever analytics event is logged.
        val bundle = Bundle()
        when (clickKind) {
            0 -> {
                val navController = NavHostFragment.findNavController(fragment)
                // If an earlier tap has already left this destination, the back step or action is
                // not run again from the wrong screen.
                if (navController.currentDestination?.id == R.id.setCommutingTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // The save comes before logging and navigation in every forward branch.
                OnboardingSetCommutingTimeFragment.saveCommutingTime(fragment)
                fragment.viewModel.analytics.value?.logEvent("movetime_nextbutton_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setCommutingTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setCommutingTimeFragment_to_setMealTimeFragment, null)
                }
            }
            2 -> {
                OnboardingSetCommutingTimeFragment.saveCommutingTime(fragment)
                fragment.viewModel.analytics.value?.logEvent("movetime_timeenter_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setCommutingTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setCommutingTimeFragment_to_setMealTimeFragment, null)
                }
            }
            else -> {
                // Every clickKind other than 0, 1 or 2 lands here, so any unexpected value acts as
                // a skip to the bath-time screen.
                OnboardingSetCommutingTimeFragment.saveCommutingTime(fragment)
                fragment.viewModel.analytics.value?.logEvent("movetime_timeenter_skip", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setCommutingTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setCommutingTimeFragment_to_setBathTimeFragment, null)
                }
            }
        }
    }

}
