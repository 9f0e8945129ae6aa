/*
 * Handles the two buttons on the daily-time explanation screen. Kind 0 logs a skip event and any
 * other kind logs a click event, each with the params bundle given at construction. Both then
 * navigate onward only if the controller's current destination is still the explanation fragment,
 * so a repeated tap after the move does not try an action from the wrong screen.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.View
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeExplainFragment
import androidx.navigation.fragment.findNavController

class DailyTimeExplainClickListener(
    private val fragment: OnboardingDailyTimeExplainFragment,
    private val params: Bundle?,
    private val kind: Int
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                // params may be null, and the same bundle is sent with both events.
                fragment.viewModel.analytics.value?.logEvent("onboarding_defaultimecheck_skip", params)
                val currDestination = fragment.findNavController().currentDestination
                currDestination?.let {
                    if (it.id == R.id.onboardingDailyTimeExplainFragment) {
                        fragment.findNavController().navigate(R.id.action_onboardingDailyTimeExplainFragment_to_onboardingDailyTimeSummaryFragment, null)
                    }
                }
            }

            else -> {
                fragment.viewModel.analytics.value?.logEvent("onboarding_defaultimecheck_click", params)
                val currDestination = fragment.findNavController().currentDestination
                currDestination?.let {
                    if (it.id == R.id.onboardingDailyTimeExplainFragment) {
                        fragment.findNavController().navigate(R.id.action_onboardingDailyTimeSummaryFragment_to_onboardingDailyTimeMatchFragment, null)
                    }
                }
            }
        }
    }
}
