/*
 * Stores the typed sleep hour and minute in the view model and keeps computeTotalSleepTime from
 * going over 1440. watchKind 0 handles the hour field, and all other values handle the minute
 * field. The new text is always written first. After that, the fragment's checks may reset the
 * field text or trim the stored value.
 */
package app.onboarding.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.toIntOrNull
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetSleepTimeFragment

/**
 * Watchers for sleep time inputs (onboarding)
 */
class SleepTimeWatcher(private val fragment: OnboardingSetSleepTimeFragment, private val watchKind: Int) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (watchKind) {
            0 -> {
                fragment.viewModel.sleepHourInput.value = p0.toString()
                // If isValidTimeInput returns true for "hour", the field text becomes "24".
                if (fragment.isValidTimeInput(p0, "hour")) {
                    fragment.binding.itemModel.onboardingDailyTimeHourEditText.setText("24")
                }
                // An excess of 150 removes 150 / 60 = 2 hours, and a recomputed total still over
                // 1440 removes one more. A null parse counts as 0.
                if (fragment.computeTotalSleepTime() > 1440) {
                    fragment.viewModel.sleepHourInput.value =
                        ((fragment.viewModel.sleepHourInput.toIntOrNull()
                            ?: 0) - (fragment.computeTotalSleepTime() - 1440) / 60).toString()
                    if (fragment.computeTotalSleepTime() > 1440) {
                        fragment.viewModel.sleepHourInput.value =
                            ((fragment.viewModel.sleepHourInput.toIntOrNull()
                                ?: 0) - 1).toString()
                    }
                }
            }
            else -> {
                fragment.viewModel.sleepMinuteInput.value = p0.toString()
                if (fragment.isValidTimeInput(p0, "min")) {
                    fragment.binding.itemModel.onboardingDailyTimeMinEditText.setText("59")
                }
                // Minutes lose excess % 60, so an excess of 45 takes off 45. Unlike the hour
                // branch, there is no follow-up check.
                if (fragment.computeTotalSleepTime() > 1440) {
                    fragment.viewModel.sleepMinuteInput.value =
                        ((fragment.viewModel.sleepMinuteInput.toIntOrNull()
                            ?: 0) - (fragment.computeTotalSleepTime() - 1440) % 60).toString()
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
}
