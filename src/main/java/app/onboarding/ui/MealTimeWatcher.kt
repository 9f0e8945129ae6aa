/*
 * Mirrors the typed meal hour and minute into the view model and caps computeTotalMealTime at
 * 1440. watchKind 0 serves the hour field, and every other value serves the minute field. The raw
 * text is stored before any check. The checks can then replace the field text or reduce the stored
 * input.
 */
package app.onboarding.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.toIntOrNull
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingSetMealTimeFragment

/**
 * Watchers for meal time inputs (onboarding)
 */
class MealTimeWatcher(private val fragment: OnboardingSetMealTimeFragment, private val watchKind: Int) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (watchKind) {
            0 -> {
                fragment.viewModel.mealHourInput.value = p0.toString()
                // A true result from isValidTimeInput with "hour" sets the field to "24".
                if (fragment.isValidTimeInput(p0, "hour")) {
                    fragment.binding.itemModel.onboardingDailyTimeHourEditText.setText("24")
                }
                // With a total of 1500, the excess is 60, so one hour comes off. If the recomputed
                // total is still above 1440, one further hour is removed. Unparseable input is
                // treated as 0.
                if (fragment.computeTotalMealTime() > 1440) {
                    fragment.viewModel.mealHourInput.value =
                        ((fragment.viewModel.mealHourInput.toIntOrNull()
                            ?: 0) - (fragment.computeTotalMealTime() - 1440) / 60).toString()
                    if (fragment.computeTotalMealTime() > 1440) {
                        fragment.viewModel.mealHourInput.value =
                            ((fragment.viewModel.mealHourInput.toIntOrNull()
                                ?: 0) - 1).toString()
                    }
                }
            }
            else -> {
                fragment.viewModel.mealMinuteInput.value = p0.toString()
                if (fragment.isValidTimeInput(p0, "min")) {
                    fragment.binding.itemModel.onboardingDailyTimeMinEditText.setText("59")
                }
                // The minutes fall by excess % 60, so an excess of 130 lowers them by 10. No
                // second check follows.
                if (fragment.computeTotalMealTime() > 1440) {
                    fragment.viewModel.mealMinuteInput.value =
                        ((fragment.viewModel.mealMinuteInput.toIntOrNull()
                            ?: 0) - (fragment.computeTotalMealTime() - 1440) % 60).toString()
                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
}
