/*
 * Recomputes an action's spare-time label and tracks unsaved edits while the user types in the
 * action edit screen. One watcher is built for each field, with a mode number, and each text
 * callback branches on that mode. The callbacks read the plan, the buffer and the hour and minute
 * inputs from the activity's view model. They write to that view model's hasChanges flag and to
 * recurrenceLabel in the activity's binding. The duration and time-picker modes share one
 * calculation, while the title, URL and memo modes compare the field's text with the saved plan.
 */
package app.routine.edit

import alarm.AppUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

/**
 * The mode selects which field this instance serves, and any value other than the companion's
 * constants falls to the memo branch. The activity supplies the view model, binding and locale
 * that every branch uses.
 */
class ActionFieldWatcher(
    private val activity: CategoryActionEditActivity,
    private val mode: Int
) : TextWatcher {
    /**
     * Does nothing in every mode; each branch yields Unit only to satisfy the interface.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = when (mode) {
        MODE_DURATION -> Unit
        MODE_TIME_PICKER -> Unit
        else -> Unit
    }

    /**
     * For duration and time-picker fields every keystroke marks the edit as changed, even one that
     * restores the original value. The other modes set the flag only in afterTextChanged, where it
     * can go back to false.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            MODE_DURATION -> activity.viewModel.hasChanges.value = true
            MODE_TIME_PICKER -> activity.viewModel.hasChanges.value = true
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            MODE_DURATION -> {
                // Called before the view-model reads below, so whatever it stores there is what
                // this pass sees.
                activity.updateTimeFields()
                // Non-null asserted: bufferMinutes and actionPlan must be set before the field is
                // edited, and their text must parse as an integer or toInt() throws.
                val bufferSeconds = activity.viewModel.bufferMinutes.value!!.toInt()

                // Despite the names, every term is in minutes. Hour counts are scaled by 60 and
                // minute texts are added unscaled, and the result is later split with /60 and %60
                // into hours and minutes. The total is the plan's estimate plus the buffer.
                val totalSeconds = MiscHelpers.multiplyEstHours(
                    activity.viewModel.actionPlan.value!!,
                    60
                ) + activity.viewModel.actionPlan.value!!.est_time_mm.toInt() + bufferSeconds
                // Entered hours win over the plan's estimate when present
                val usedSeconds =
                    if (activity.viewModel.hoursInput.value.isNullOrBlank()) MiscHelpers.multiplyEstHours(
                        activity.viewModel.actionPlan.value!!,
                        60
                    ) else activity.viewModel.hoursInput.value!!.toInt() * 60
                // A blank minutes field falls back to the plan's minute estimate. So with both
                // inputs blank, usedSeconds2 equals the estimate part of totalSeconds and diff is
                // just the buffer: a buffer of "30" gives diff 30, so 0 hours and 30 minutes.
                val minuteText = if (activity.viewModel.minutesInput.value.isNullOrBlank()) {
                    activity.viewModel.actionPlan.value!!.est_time_mm
                } else {
                    activity.viewModel.minutesInput.value!!
                }
                val usedSeconds2 = usedSeconds + minuteText.toInt()
                // Example: buffer 30, plan minutes "50", hours blank and minutes field "20" give
                // diff 30 + 50 - 20 = 60, shown as 1 hour and 0 minutes. diff can go negative, and
                // Kotlin's / and % truncate toward zero, so -75 yields -1 and -15.
                val diff = totalSeconds - usedSeconds2
                // Above 90 minutes the label is black, and at 90 or below it is dark gray. The
                // label is made visible in both cases and the text is the same.
                if (diff > 90) {
                    activity.binding.recurrenceLabel.visibility = View.VISIBLE
                    activity.binding.recurrenceLabel.setTextColor(
                        activity.binding.recurrenceLabel.resources.getColor(
                            R.color.color_black,
                            null
                        )
                    )
                    // Russian and Korean get their own prefix and units, with Korean going through
                    // a char-suffix helper. English and every other language share the same
                    // English text.
                    when (activity.locale.language) {
                        "ru" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Осталось ").append(diff / 60).append("ч "),
                            diff % 60, "мин"
                        )

                        "ko" -> activity.binding.recurrenceLabel.text = MiscUtils.appendIntAndChar(
                            StringBuilder("남은시간 : ").append(diff / 60).append("시간 "),
                            diff % 60, '분'
                        )

                        "en" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )

                        else -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )
                    }
                } else if (diff <= 90) {
                    when (activity.locale.language) {
                        "ru" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Осталось ").append(diff / 60).append("ч "),
                            diff % 60, "мин"
                        )

                        "ko" -> activity.binding.recurrenceLabel.text = MiscUtils.appendIntAndChar(
                            StringBuilder("남은시간 : ").append(diff / 60).append("시간 "),
                            diff % 60, '분'
                        )

                        "en" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )

                        else -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )
                    }
                    // Color and visibility are set after the text here but before it in the branch
                    // above; the end state is the same.
                    activity.binding.recurrenceLabel.setTextColor(
                        activity.binding.recurrenceLabel.resources.getColor(
                            R.color.color_dark_gray,
                            null
                        )
                    )
                    activity.binding.recurrenceLabel.visibility = View.VISIBLE
                }
            }

            // Repeats the duration branch step for step, so a change to the spare-time rule must
            // be made in both.
            MODE_TIME_PICKER -> {
                activity.updateTimeFields()
                val bufferSeconds = activity.viewModel.bufferMinutes.value!!.toInt()

                val totalSeconds = MiscHelpers.multiplyEstHours(
                    activity.viewModel.actionPlan.value!!,
                    60
                ) + activity.viewModel.actionPlan.value!!.est_time_mm.toInt() + bufferSeconds
                // Entered hours win over the plan's estimate when present
                val usedSeconds =
                    if (activity.viewModel.hoursInput.value.isNullOrBlank()) MiscHelpers.multiplyEstHours(
                        activity.viewModel.actionPlan.value!!,
                        60
                    ) else activity.viewModel.hoursInput.value!!.toInt() * 60
                val minuteText = if (activity.viewModel.minutesInput.value.isNullOrBlank()) {
                    activity.viewModel.actionPlan.value!!.est_time_mm
                } else {
                    activity.viewModel.minutesInput.value!!
                }
                val usedSeconds2 = usedSeconds + minuteText.toInt()
                val diff = totalSeconds - usedSeconds2
                if (diff > 90) {
                    activity.binding.recurrenceLabel.visibility = View.VISIBLE
                    activity.binding.recurrenceLabel.setTextColor(
                        activity.binding.recurrenceLabel.resources.getColor(
                            R.color.color_black,
                            null
                        )
                    )
                    when (activity.locale.language) {
                        "ru" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Осталось ").append(diff / 60).append("ч "),
                            diff % 60, "мин"
                        )

                        "ko" -> activity.binding.recurrenceLabel.text = MiscUtils.appendIntAndChar(
                            StringBuilder("남은시간 : ").append(diff / 60).append("시간 "),
                            diff % 60, '분'
                        )

                        "en" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )

                        else -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )
                    }
                } else if (diff <= 90) {
                    when (activity.locale.language) {
                        "ru" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Осталось ").append(diff / 60).append("ч "),
                            diff % 60, "мин"
                        )

                        "ko" -> activity.binding.recurrenceLabel.text = MiscUtils.appendIntAndChar(
                            StringBuilder("남은시간 : ").append(diff / 60).append("시간 "),
                            diff % 60, '분'
                        )

                        "en" -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )

                        else -> activity.binding.recurrenceLabel.text = AppUtils.appendIntAndString(
                            StringBuilder("Spare Time: ").append(diff / 60).append("hr "),
                            diff % 60, "mins"
                        )
                    }
                    activity.binding.recurrenceLabel.setTextColor(
                        activity.binding.recurrenceLabel.resources.getColor(
                            R.color.color_dark_gray,
                            null
                        )
                    )
                    activity.binding.recurrenceLabel.visibility = View.VISIBLE
                }
            }

            // Compares with the saved plan, so typing back the original title clears the flag.
            // With no plan loaded the right side is null, and the flag is set to true.
            MODE_TITLE -> activity.viewModel.hasChanges.value =
                s.toString() != activity.viewModel.actionPlan.value?.title

            MODE_URL -> activity.viewModel.hasChanges.value =
                s.toString() != activity.viewModel.actionPlan.value?.url

            // Any other mode watches the memo field
            else -> activity.viewModel.hasChanges.value =
                s.toString() != activity.viewModel.actionPlan.value?.memo
        }
    }

    /**
     * Mode numbers passed to the constructor; the memo field uses any number other than these
     * four.
     */
    companion object {
        private const val MODE_DURATION = 1
        private const val MODE_TIME_PICKER = 2
        private const val MODE_TITLE = 0
        private const val MODE_URL = 3
    }
}
