/*
 * Copies the commuting hour and minute text into the view model and keeps the computed total at or
 * under 1440. watchKind 0 watches the hour field, and any other value watches the minute field.
 * Each change is stored first. After that, the fragment's checks may overwrite the field text or
 * lower the stored value.
 */
package app.onboarding.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.toIntOrNull
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetCommutingTimeFragment

/**
 * Watchers for commuting time inputs (onboarding)
 */
class CommutingTimeWatcher(private val fragment: OnboardingSetCommutingTimeFragment, private val watchKind: Int) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (watchKind) {
            0 -> {
                fragment.viewModel.commutingHourInput.value = p0.toString()
                // When isValidTimeInput returns true for "hour", the field text is replaced with
                // "24".
                if (fragment.isValidTimeInput(p0, "hour")) {
                    fragment.binding.includedBinding.onboardingDailyTimeHourEditText.setText("24")
                }
                // Take a total of 1530, which is 90 over. The hour input drops by 90 / 60 = 1, and
                // a recomputed total still over 1440 takes one more hour off. A value toIntOrNull
                // can't read counts as 0.
                if (OnboardingSetCommutingTimeFragment.computeTotalCommutingTime(fragment) > 1440) {
                    fragment.viewModel.commutingHourInput.value =
                        ((fragment.viewModel.commutingHourInput.toIntOrNull()
                            ?: 0) - (OnboardingSetCommutingTimeFragment.computeTotalCommutingTime(fragment) - 1440) / 60).toString()
                    if (OnboardingSetCommutingTimeFragment.computeTotalCommutingTime(fragment) > 1440) {
                        fragment.viewModel.commutingHourInput.value =
                            ((fragment.viewModel.commutingHourInput.toIntOrNull()
                                ?: 0) - 1).toString()
                    }
                }
            }
            else -> {
                fragment.viewModel.commutingMinuteInput.value = p0.toString()
                if (fragment.isValidTimeInput(p0, "min")) {
                    fragment.binding.includedBinding.onboardingDailyTimeMinEditText.setText("59")
                }
                // Only excess % 60 comes off the minutes, so an excess of 75 lowers them by 15.
                // Unlike the hour branch, there is no second check.
                if (OnboardingSetCommutingTimeFragment.computeTotalCommutingTime(fragment) > 1440) {
                    fragment.viewModel.commutingMinuteInput.value =
                        ((fragment.viewModel.commutingMinuteInput.toIntOrNull()
                            ?: 0) - (OnboardingSetCommutingTimeFragment.computeTotalCommutingTime(fragment) - 1440) % 60).toString()
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
}
