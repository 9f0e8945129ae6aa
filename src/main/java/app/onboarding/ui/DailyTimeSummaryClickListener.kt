/*
 * Handles the two buttons on the daily-time summary screen by calling the fragment's
 * updateUserTimes with a tag. Kind 0 passes "membership"; any other kind passes "done" and then
 * logs an analytics event with an empty bundle.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.View
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeSummaryFragment

class DailyTimeSummaryClickListener(private val fragment: OnboardingDailyTimeSummaryFragment, private val kind: Int) :
    Function1<View, Unit> {

    override fun invoke(it: View) {
        when (kind) {
            0 -> {
                OnboardingDailyTimeSummaryFragment.updateUserTimes(fragment, "membership")
            }
            else -> {
                OnboardingDailyTimeSummaryFragment.updateUserTimes(fragment, "done")
                val bundle = Bundle()
                fragment.viewModel.analytics.value?.logEvent("defaultresult_meetdaycrush_click", bundle)
            }
        }
    }
}
