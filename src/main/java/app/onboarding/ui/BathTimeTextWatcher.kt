/*
 * Copies the bath-time hour and minute boxes into the fragment's view model as the user types.
 * Field 0 is the hour box and any other value is the minute box. After storing an entry, it gets
 * the total from computeTotalBathTime, and when that total exceeds 1440 minutes it lowers the
 * entry just stored.
 */
package app.onboarding.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetBathTimeFragment

class BathTimeTextWatcher(private val fragment: OnboardingSetBathTimeFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (field) {
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Stores the entry and trims it so that the day's total stays within 1440 minutes
        when (field) {
            0 -> {
                // The entry is stored before the total is read, so the check below can see the new
                // value.
                fragment.viewModel.bathHourInput.value = s.toString()
                if (fragment.isValidTimeInput(s, "hour"))
                    fragment.binding.includedLayout.onboardingDailyTimeHourEditText.setText("24")
                if (OnboardingSetBathTimeFragment.computeTotalBathTime(fragment) > 1440) {
                    // Removes whole hours of the excess, rounded down: an excess of 90 minutes
                    // takes off 90 / 60 = 1 hour. The second check takes off one more hour if the
                    // total is still above 1440.
                    fragment.viewModel.bathHourInput.setValue(
                        ((fragment.viewModel.bathHourInput.let {
                            MiscHelpers.toIntOrNull(
                                it
                            )
                        }
                            ?: 0) - ((OnboardingSetBathTimeFragment.computeTotalBathTime(fragment) - 1440) / 60)).toString()
                    )
                    if (OnboardingSetBathTimeFragment.computeTotalBathTime(fragment) > 1440)
                        fragment.viewModel.bathHourInput.setValue(
                            ((MiscHelpers.toIntOrNull(fragment.viewModel.bathHourInput) ?: 0) - 1).toString()
                        )
                }
            }
            else -> {
                fragment.viewModel.bathMinuteInput.value = s.toString()
                if (fragment.isValidTimeInput(s, "min"))
                    fragment.binding.includedLayout.onboardingDailyTimeMinEditText.setText("59")
                if (OnboardingSetBathTimeFragment.computeTotalBathTime(fragment) > 1440) {
                    // Removes only the part of the excess under an hour: an excess of 75 minutes
                    // takes 75 % 60 = 15 minutes off the stored minute value.
                    fragment.viewModel.bathMinuteInput.setValue(
                        ((fragment.viewModel.bathMinuteInput.let {
                            MiscHelpers.toIntOrNull(
                                it
                            )
                        }
                            ?: 0) - ((OnboardingSetBathTimeFragment.computeTotalBathTime(fragment) - 1440) % 60)).toString()
                    )
                }
            }
        }
    }

}
