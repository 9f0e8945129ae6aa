/*
 * Keeps the eight hour and minute boxes on the daily-time summary screen in step with the view
 * model, with field choosing the box. Even values 0 to 6 are the sleep, meal, commuting and bath
 * hours, odd values 1 to 5 are the matching minutes, and any other value is the bath minutes. Each
 * branch runs the same steps: cap the typed number, ignore a blank entry, then either store it and
 * ask the fragment to refresh the free time or, when the fragment's scheduledMinutes is above
 * 1440, shrink the stored value instead. Hour and minute branches differ only in the cap and in
 * how the excess is split.
 */
package app.onboarding.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeSummaryFragment

/**
 * The field value fixed at construction decides which view-model entry and which EditText every
 * callback touches.
 */
class DailyTimeSummaryTextWatcher(private val fragment: OnboardingDailyTimeSummaryFragment, private val field: Int) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (field) {
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (field) {
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Caps each entry and trims it so that the day's total stays within 1440 minutes
        when (field) {
            0 -> {
                // Hours above 24 are written back as 24 in both the view model and the box, while
                // 24 itself passes. setText notifies the box's TextWatchers, so if this watcher is
                // on that box it runs again with "24", which passes the cap and reaches the total
                // check.
                if (s.toString().isNotBlank() && s.toString().toInt() > 24) {
                    fragment.viewModel.sleepHourInput.value = "24"
                    fragment.binding.onboardingSleepTimeHourEditText.setText("24")
                    return
                }
                // A blank box changes nothing, so clearing a field leaves its last stored value in
                // the view model.
                if (s.toString().isNotBlank()) {
                    // The limit is checked before s is stored. Over the limit, the new entry is
                    // not written; the value already stored is lowered instead, and updateFreeTime
                    // is not called.
                    if (fragment.scheduledMinutes > 1440) {
                        // The excess is taken off in whole hours, rounded down: scheduledMinutes
                        // of 1530 gives 90 / 60 = 1 hour. The next check takes off one more hour
                        // if scheduledMinutes still reads above 1440.
                        fragment.viewModel.sleepHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.sleepHourInput) ?: 0) - ((fragment.scheduledMinutes - 1440) / 60)).toString()
                        if (fragment.scheduledMinutes > 1440)
                            fragment.viewModel.sleepHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.sleepHourInput) ?: 0) - 1).toString()
                    } else {
                        fragment.viewModel.sleepHourInput.value = s.toString()
                        // updateFreeTime runs only on this path, after the stored value has
                        // changed.
                        fragment.updateFreeTime()
                    }
                }
            }
            1 -> {
                // Minutes of 60 or more become 59, so the minute box holds at most 59 while the
                // hour box may hold 24.
                if (s.toString().isNotBlank() && s.toString().toInt() >= 60) {
                    fragment.viewModel.sleepMinuteInput.value = "59"
                    fragment.binding.onboardingSleepTimeMinEditText.setText("59")
                    return
                }
                if (s.toString().isNotBlank()) {
                    if (fragment.scheduledMinutes > 1440) {
                        // Only the part of the excess under an hour is removed: an excess of 75
                        // minutes gives 75 % 60 = 15 minutes off the stored minute value.
                        fragment.viewModel.sleepMinuteInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.sleepMinuteInput) ?: 0) - ((fragment.scheduledMinutes - 1440) % 60)).toString()
                    } else {
                        fragment.viewModel.sleepMinuteInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            2 -> {
                if (s.toString().isNotBlank() && s.toString().toInt() > 24) {
                    fragment.viewModel.mealHourInput.value = "24"
                    fragment.binding.onboardingMealTimeHourEditText.setText("24")
                    return
                }
                if (s.toString().isNotBlank()) {
                    // Same hour trim as field 0, applied to mealHourInput.
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.mealHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.mealHourInput) ?: 0) - ((fragment.scheduledMinutes - 1440) / 60)).toString()
                        if (fragment.scheduledMinutes > 1440)
                            fragment.viewModel.mealHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.mealHourInput) ?: 0) - 1).toString()
                    } else {
                        fragment.viewModel.mealHourInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            3 -> {
                if (s.toString().isNotBlank() && s.toString().toInt() >= 60) {
                    fragment.viewModel.mealMinuteInput.value = "59"
                    fragment.binding.onboardingMealTimeMinEditText.setText("59")
                    return
                }
                if (s.toString().isNotBlank()) {
                    // Same minute trim as field 1, applied to mealMinuteInput.
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.mealMinuteInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.mealMinuteInput) ?: 0) - ((fragment.scheduledMinutes - 1440) % 60)).toString()
                    } else {
                        fragment.viewModel.mealMinuteInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            // Fields 4 and 5 repeat the hour and minute steps for the commuting entries and boxes.
            4 -> {
                if (s.toString().isNotBlank() && s.toString().toInt() > 24) {
                    fragment.viewModel.commutingHourInput.value = "24"
                    fragment.binding.onboardingCommutingTimeHourEditText.setText("24")
                    return
                }
                if (s.toString().isNotBlank()) {
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.commutingHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.commutingHourInput) ?: 0) - ((fragment.scheduledMinutes - 1440) / 60)).toString()
                        if (fragment.scheduledMinutes > 1440)
                            fragment.viewModel.commutingHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.commutingHourInput) ?: 0) - 1).toString()
                    } else {
                        fragment.viewModel.commutingHourInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            5 -> {
                if (s.toString().isNotBlank() && s.toString().toInt() >= 60) {
                    fragment.viewModel.commutingMinuteInput.value = "59"
                    fragment.binding.onboardingCommutingTimeMinEditText.setText("59")
                    return
                }
                if (s.toString().isNotBlank()) {
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.commutingMinuteInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.commutingMinuteInput) ?: 0) - ((fragment.scheduledMinutes - 1440) % 60)).toString()
                    } else {
                        fragment.viewModel.commutingMinuteInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            // Field 6 and the else branch apply the same steps to the bath entries, so any field
            // value outside 0 to 6 acts as the bath minute box.
            6 -> {
                if (s.toString().isNotBlank() && s.toString().toInt() > 24) {
                    fragment.viewModel.bathHourInput.value = "24"
                    fragment.binding.onboardingBathTimeHourEditText.setText("24")
                    return
                }
                if (s.toString().isNotBlank()) {
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.bathHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.bathHourInput) ?: 0) - ((fragment.scheduledMinutes - 1440) / 60)).toString()
                        if (fragment.scheduledMinutes > 1440)
                            fragment.viewModel.bathHourInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.bathHourInput) ?: 0) - 1).toString()
                    } else {
                        fragment.viewModel.bathHourInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
            else -> {
                if (s.toString().isNotBlank() && s.toString().toInt() >= 60) {
                    fragment.viewModel.bathMinuteInput.value = "59"
                    fragment.binding.onboardingBathTimeMinEditText.setText("59")
                    return
                }
                if (s.toString().isNotBlank()) {
                    if (fragment.scheduledMinutes > 1440) {
                        fragment.viewModel.bathMinuteInput.value = ((MiscHelpers.toIntOrNull(fragment.viewModel.bathMinuteInput) ?: 0) - ((fragment.scheduledMinutes - 1440) % 60)).toString()
                    } else {
                        fragment.viewModel.bathMinuteInput.value = s.toString()
                        fragment.updateFreeTime()
                    }
                }
            }
        }
    }
}
