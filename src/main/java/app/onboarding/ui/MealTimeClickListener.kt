/*
 * Handles clicks on the onboarding meal-time screen, selected by clickKind. Kind 0 navigates up.
 * Kinds 1 and 2 call saveMealTime, log distinct events and go to the sleep-time screen. Any other
 * kind saves, logs a skip and goes to the activity-level screen. Navigation only happens while the
 * controller's current destination is the meal-time fragment.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetMealTimeFragment

/**
 * Click listeners for onboarding meal time screen
 */
class MealTimeClickListener(private val fragment: OnboardingSetMealTimeFragment, private val clickKind: Int): (View) -> Unit {
    override fun invoke(it: View) {
        // The empty Bundle is the parameter set for the logged event.
        val bundle = Bundle()
        when (clickKind) {
            0 -> {
                val navController = NavHostFragment.findNavController(fragment)
                // A repeated tap arriving after navigation has already moved on finds another
                // destination, and does nothing.
                if (navController.currentDestination?.id == R.id.setMealTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // Both forward taps save before logging, in the same order as the skip branch.
                fragment.saveMealTime()
                fragment.viewModel.analytics.value?.logEvent("mealtime_nextbutton_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setMealTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setMealTimeFragment_to_setSleepTimeFragment, null)
                }
            }
            2 -> {
                fragment.saveMealTime()
                fragment.viewModel.analytics.value?.logEvent("mealtime_timeenter_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setMealTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setMealTimeFragment_to_setSleepTimeFragment, null)
                }
            }
            else -> {
                // Any clickKind outside 0 to 2 is handled as a skip.
                fragment.saveMealTime()
                fragment.viewModel.analytics.value?.logEvent("mealtime_timeenter_skip", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setMealTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setMealTimeFragment_to_setActivityLevelFragment, null)
                }
            }
        }
    }

}
