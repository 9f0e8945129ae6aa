/*
 * Reacts to one bottom-sheet button by reading and updating the time and recurrence fields of the
 * activity's viewModel and showing or hiding views in its binding, and each branch ends by
 * dismissing the sheet. Apart from the activity, the sheet and a type code fixed at construction,
 * the listener keeps no state, so each instance serves one button. Types 0, 5 and 7 turn a chosen
 * hour and minute into an AM/PM label. Types 1 and 6, and any code not listed, clear those values.
 * Types 2, 3 and 4 reset or rebuild the recurrenceRule map, and type 4 then turns the rule into
 * display text through activity.formatRecurrence.
 */
package app.routine.edit

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import app.currency.TimeFormatter
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.R

/**
 * Handles the buttons of the bottom sheets opened by [CategoryActionEditActivity];
 * [type] selects which action runs.
 */
class CategoryActionClickListener : View.OnClickListener {

    @JvmField
    val activity: CategoryActionEditActivity
    @JvmField
    val bottomSheet: ui.widget.BottomSheetHolder
    /**
     * Fixed at construction. The values 0 through 7 each select a branch in onClick, and any other
     * value falls through to the else branch, which clears the end time.
     */
    @JvmField
    val type: Int

    /**
     * Stores its arguments unchanged and does not check type here, so an unknown code only shows
     * up as the else branch when the button is clicked.
     */
    constructor(categoryRoutineActionEditActivity: CategoryActionEditActivity, bottomSheet: ui.widget.BottomSheetHolder, type: Int) {
        this.type = type
        this.bottomSheet = bottomSheet
        this.activity = categoryRoutineActionEditActivity
    }

    override fun onClick(view: View) {
        when (type) {
            // Confirms the start time. startHour and startMinute must both be non-null, because
            // the !! calls throw otherwise. An hour of 12 or more picks the PM prefix, so hour 14
            // with minute 5 gives "PM " followed by formatHour(14), a colon and formatMinute(5).
            // Hour 11 gives the AM prefix instead.
            0 -> {
                activity.viewModel.isLoading.i(true)
                activity.viewModel.startTime.i(if (activity.viewModel.startHour.d()!!.toInt() >= 12) {
                    "PM " + TimeFormatter.formatHour(activity.viewModel.startHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.startMinute.d()!!.toInt())
                } else {
                    "AM " + TimeFormatter.formatHour(activity.viewModel.startHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.startMinute.d()!!.toInt())
                })

                // The repeat options are shown only once a start time has been confirmed. Types 1
                // and 6 hide them again.
                activity.binding.repeatLayout.visibility = View.VISIBLE
                bottomSheet.dismiss()
            }

            // Clears the start time. It unchecks repeatSwitch, empties the three start fields and
            // hides repeatLayout with INVISIBLE, so the layout still keeps its space on screen.
            1 -> {
                activity.binding.repeatSwitch.isChecked = false
                activity.viewModel.startTime.i("")
                activity.viewModel.startHour.i("")
                activity.viewModel.startMinute.i("")
                activity.binding.repeatLayout.visibility = View.INVISIBLE
                bottomSheet.dismiss()
            }

            // Closes the recurrence sheet without saving. If no rule is stored yet (the map is
            // null or empty), the editing fields go back to their defaults: interval "1", count
            // "0" and the rest empty. If a rule already exists, the fields are left as they were.
            2 -> {
                val recurrence = activity.viewModel.recurrenceRule.d()
                if (recurrence == null || recurrence.isEmpty()) {
                    activity.viewModel.frequency.i("")
                    activity.viewModel.interval.i("1")
                    activity.viewModel.byMonth.i("")
                    activity.viewModel.byMonthDay.i("")
                    activity.viewModel.byDay.i("")
                    activity.viewModel.count.i("0")
                    activity.viewModel.until.i("")
                }
                bottomSheet.dismiss()
            }

            // Discards the recurrence. It applies the same defaults as type 2, but always, and
            // then empties the map. The ?. call skips clear when the map is null.
            3 -> {
                activity.viewModel.frequency.i("")
                activity.viewModel.interval.i("1")
                activity.viewModel.until.i("")
                activity.viewModel.count.i("0")
                activity.viewModel.byMonth.i("")
                activity.viewModel.byMonthDay.i("")
                activity.viewModel.byDay.i("")

                activity.viewModel.recurrenceRule.d()?.clear()

                // Reverses the selected state that type 4 sets on timezoneLabel.
                activity.binding.timezoneLabel.setSelected(false)
                bottomSheet.dismiss()
            }

            // Saves the recurrence. It marks timezoneLabel as selected, tints it with a filter
            // looked up from colorIndex, and then rebuilds recurrenceRule from scratch.
            4 -> {
                val timezoneLabel = activity.binding.timezoneLabel
                timezoneLabel.setSelected(true)
                timezoneLabel.getBackground().setColorFilter(
                    app.color.GraphResponseHelper.getColorFilter(
                        activity, "one", activity.viewModel.colorIndex.d().toString()
                    )
                )
                activity.resetWeekdays()
                // The map is cleared before any keys are added, so nothing from an earlier rule
                // survives. Unlike type 3, the !! calls below throw if the map is null.
                // resetWeekdays runs before selectedDays is read.
                activity.viewModel.recurrenceRule.d()?.clear()
                activity.viewModel.recurrenceRule.d()!!.put("freq", activity.viewModel.frequency.d().toString())
                activity.viewModel.recurrenceRule.d()!!.put("wkst", activity.viewModel.weekStart.d().toString())
                // A null or blank interval is stored as "1". Otherwise its text is kept as it is,
                // so "3" stays "3".
                activity.viewModel.recurrenceRule.d()!!.put("interval", if (activity.viewModel.interval.d() == null || activity.viewModel.interval.d()!!.isBlank()) "1" else activity.viewModel.interval.d().toString())
                val frequency = activity.viewModel.frequency.d().toString()

                // Only the weekly frequency needs extra work here. The other frequencies depend
                // only on the optional keys added below.
                when (frequency) {
                    "weekly" -> {
                        // Collect the selected weekdays as a comma separated list, then drop the trailing comma
                        activity.viewModel.byDay.i("")
                        // Appends every day whose flag is true, in the iteration order of
                        // selectedDays. For example, days a and b give "a,b," before the final
                        // step on byDay.
                        for ((weekday, value) in activity.viewModel.selectedDays) {
                            if (value) {
                                val byDay = activity.viewModel.byDay
                                byDay.i(byDay.d() + weekday + ",")
                            }
                        }
                        val byDay = activity.viewModel.byDay
                        byDay.i(kotlin.text.z_2.C(1, byDay.d()!!))
                    }

                    "daily" -> {}
                    "monthly" -> {}
                    "yearly" -> {}
                    else -> {}
                }

                // A count of "0" is the default and means no count key is added. The keys until,
                // byMonth, byMonthDay and byDay are added only when they are non-blank. The map
                // therefore holds freq, wkst and interval, plus only the options that were filled
                // in.
                if (activity.viewModel.count.d() != "0") {
                    activity.viewModel.recurrenceRule.d()!!
                        .put("count", activity.viewModel.count.d().toString())
                }
                if (activity.viewModel.until.d() != null && !activity.viewModel.until.d()!!.isBlank()) {
                    activity.viewModel.recurrenceRule.d()!!
                        .put("until", activity.viewModel.until.d().toString())
                }
                if (activity.viewModel.byMonth.d() != null && !activity.viewModel.byMonth.d()!!.isBlank()) {
                    activity.viewModel.recurrenceRule.d()!!
                        .put("byMonth", activity.viewModel.byMonth.d().toString())
                }
                if (activity.viewModel.byMonthDay.d() != null && !activity.viewModel.byMonthDay.d()!!.isBlank()) {
                    activity.viewModel.recurrenceRule.d()!!
                        .put("byMonthDay", activity.viewModel.byMonthDay.d().toString())
                }
                if (activity.viewModel.byDay.d() != null && !activity.viewModel.byDay.d()!!.isBlank()) {
                    activity.viewModel.recurrenceRule.d()!!
                        .put("byDay", activity.viewModel.byDay.d().toString())
                }

                // The display text is built from the finished map, so this step must run after
                // every put. startDate and endDate must be non-null, or the !! calls throw.
                activity.viewModel.recurrenceText.i(
                    activity.formatRecurrence(
                        activity.viewModel.startDate.d()!!.toString(),
                        activity.viewModel.endDate.d()!!.toString(),
                        activity.viewModel.recurrenceRule.d()!!
                    )
                )

                // Reset the other repeat options to the unselected colour
                val presetRepeatLabel = activity.binding.presetRepeatLabel
                // Only timezoneLabel keeps the selected state. The SRC_ATOP mode paints the colour
                // only over the background's opaque pixels, so each label keeps its shape.
                presetRepeatLabel.setSelected(false)
                presetRepeatLabel.getBackground().setColorFilter(
                    PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.repeat_label_unselected), PorterDuff.Mode.SRC_ATOP)
                )
                val otherRepeatLabel = activity.binding.otherRepeatLabel
                otherRepeatLabel.setSelected(false)
                otherRepeatLabel.getBackground().setColorFilter(
                    PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.repeat_label_unselected), PorterDuff.Mode.SRC_ATOP)
                )
                bottomSheet.dismiss()
            }

            // Repeats the steps of type 0 for a second button that confirms the start time.
            5 -> {
                activity.viewModel.isLoading.i(true)
                activity.viewModel.startTime.i(if (activity.viewModel.startHour.d()!!.toInt() >= 12) {
                    "PM " + TimeFormatter.formatHour(activity.viewModel.startHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.startMinute.d()!!.toInt())
                } else {
                    "AM " + TimeFormatter.formatHour(activity.viewModel.startHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.startMinute.d()!!.toInt())
                })
                activity.binding.repeatLayout.visibility = View.VISIBLE
                bottomSheet.dismiss()
            }

            // Repeats the clearing steps of type 1.
            6 -> {
                activity.binding.repeatSwitch.isChecked = false
                activity.viewModel.startTime.i("")
                activity.viewModel.startHour.i("")
                activity.viewModel.startMinute.i("")
                activity.binding.repeatLayout.visibility = View.INVISIBLE
                bottomSheet.dismiss()
            }

            // Confirms the end time using the same AM/PM rule as the start time. For example,
            // endHour 12 with endMinute 0 gives the PM prefix. The same string is written to both
            // endTime and the text of addressInput.
            7 -> {
                activity.viewModel.isLoading.i(true)
                activity.viewModel.endTime.i(if (activity.viewModel.endHour.d()!!.toInt() >= 12) {
                    "PM " + TimeFormatter.formatHour(activity.viewModel.endHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.endMinute.d()!!.toInt())
                } else {
                    "AM " + TimeFormatter.formatHour(activity.viewModel.endHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.endMinute.d()!!.toInt())
                })
                activity.binding.addressInput.setText(if (activity.viewModel.endHour.d()!!.toInt() >= 12) {
                    "PM " + TimeFormatter.formatHour(activity.viewModel.endHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.endMinute.d()!!.toInt())
                } else {
                    "AM " + TimeFormatter.formatHour(activity.viewModel.endHour.d()!!.toInt()) + ':' + TimeFormatter.formatMinute(activity.viewModel.endMinute.d()!!.toInt())
                })

                // Runs after endTime and the text of addressInput have both been written.
                activity.updateTimeFields()

                // Shows endLabel, and the next line gives addressInput its filled style. The else
                // branch reverses both, using the hint style.
                activity.binding.endLabel.visibility = View.VISIBLE
                // style resource
                activity.binding.addressInput.setTextAppearance(R.style.TextAppearance_AddressInput_Filled)
                bottomSheet.dismiss()
            }

            else -> {
                // Any type outside 0 to 7 clears the end time. The three end fields are emptied,
                // addressInput goes back to the hint style, and endLabel is hidden.
                activity.viewModel.endTime.i("")
                activity.viewModel.endHour.i("")
                activity.viewModel.endMinute.i("")
                // style resource
                activity.binding.addressInput.setTextAppearance(R.style.TextAppearance_AddressInput_Hint)
                activity.binding.endLabel.visibility = View.INVISIBLE
                bottomSheet.dismiss()
            }
        }
    }
}
