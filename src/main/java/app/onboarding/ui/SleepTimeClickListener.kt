/*
 * Handles clicks on the onboarding sleep-time screen, chosen by clickKind. Kind 0 goes back. Kinds
 * 1 and 2 call saveSleepTime, log separate analytics events and open the timetable screen. Any
 * other kind saves, logs a skip and opens the meal-time screen. Each branch acts only while the
 * controller is on the sleep-time destination.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetSleepTimeFragment

/**
 * Click listeners for onboarding sleep time screen
 */
class SleepTimeClickListener(private val fragment: OnboardingSetSleepTimeFragment, private val clickKind: Int): (View) -> Unit {
    override fun invoke(it: View) {
        // The Bundle stays empty and is passed as the event parameters.
        val bundle = Bundle()
        when (clickKind) {
            0 -> {
                val navController = NavHostFragment.findNavController(fragment)
                // If the destination has already changed, for example after a quick second tap,
                // nothing runs.
                if (navController.currentDestination?.id == R.id.setSleepTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // Saving precedes logging and navigation in each forward branch.
                fragment.saveSleepTime()
                fragment.viewModel.analytics.value?.logEvent("sleeptime_nextbutton_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setSleepTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setSleepTimeFragment_to_setTimetableFragment, null)
                }
            }
            2 -> {
                fragment.saveSleepTime()
                fragment.viewModel.analytics.value?.logEvent("sleeptime_timeenter_click", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setSleepTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setSleepTimeFragment_to_setTimetableFragment, null)
                }
            }
            else -> {
                // Any clickKind outside 0, 1 and 2 falls through to this skip path.
                fragment.saveSleepTime()
                fragment.viewModel.analytics.value?.logEvent("sleeptime_timeenter_skip", bundle)
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.currentDestination?.id == R.id.setSleepTimeFragment) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_setSleepTimeFragment_to_setMealTimeFragment, null)
                }
            }
        }
    }

}
