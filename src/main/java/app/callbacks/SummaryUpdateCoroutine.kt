/*
 * Rebuilds the summary for the view model's selected date from the goals currently shown in the
 * recycler adapter. It counts scheduled and completed action plans and sums the estimated minutes
 * of plans still pending. It then publishes that total as minutes, as whole hours and as leftover
 * minutes. The counts and a whole-number percentage go into the same date-keyed maps that
 * updateDailyStats fills, and the total and done counts are then copied into their live values.
 */
package app.callbacks

import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import app.helpers.MiscHelpers
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import utils.ChatBotUtils
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.floor
import kotlin.text.z_2

// Recomputes the selected day's counts, completion percentage and remaining estimated time.
internal fun updateSummary(activity: UsersScheduleDetailInfoActivity) {
    val viewModel = activity.viewModel

    // The minute total is cleared first, so it stays 0 if anything below throws before the new
    // total is set.
    MiscHelpers.setLiveValue(0, viewModel.totalMinutes)
    // A selected date is required; the !! throws if none has been set.
    val selectedDate = viewModel.selectedDate.value!!
    // Reads the adapter's current list, so only the goals being displayed contribute.
    val x = activity.recyclerAdapter.currentList

    var totalCount = 0
    var doneCount = 0
    var count = 0

    x.forEach { goal ->
        if (goal.st_date.isNotBlank()) {
            val goalStart = LocalDate.parse(goal.st_date)
            if (selectedDate <= LocalDate.parse(goal.ed_date) &&
                selectedDate >= goalStart) {
                // Within a dated goal, only plans with an empty rpt_rule are counted. Each must
                // also have the date inside its range and either a true flag for that weekday or
                // no true flag at all.
                val filteredActionPlans = goal.action_plan_list.filter { actionplan ->
                    val planStart = LocalDate.parse(actionplan.st_date)
                    (selectedDate <= LocalDate.parse(actionplan.ed_date) &&
                            selectedDate >= planStart
                            && actionplan.rpt_rule.isEmpty())
                    &&
                    (actionplan.rpt_day[selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                        Locale.ENGLISH)] == true ||
                            !actionplan.rpt_day.containsValue(true))
                }.toList()
                totalCount += filteredActionPlans.size

                val doneResult = filteredActionPlans.count { ap ->
                    ap.cplt_dates.contains(selectedDate.toString())
                }
                doneCount +=
                    doneResult

                // Only plans not completed on the selected date add to the remaining time.
                val pendingActionPlans =
                    filteredActionPlans.filter { actionplan -> !actionplan.cplt_dates.contains(selectedDate.toString()) }

                for (ap in pendingActionPlans) {
                    val estimateMinBt = MiscHelpers.estimateHoursToMinutes(
                        ap,
                        60
                    )
                    // est_time_mm must be numeric text, because parseInt throws on blank or other
                    // input. If the helper returns 60 and est_time_mm is "30", the plan adds 90
                    // minutes.
                    val estimateMin = Integer.parseInt(ap.est_time_mm)
                    count += (estimateMinBt + estimateMin)
                }
            }
        }

        else {
            // Undated goals use the same four cases as updateDailyStats: a recurrence rule, a
            // one-day plan without flags, a one-day plan with flags from its start onward, or a
            // plan spanning a range.
            val filteredActionPlans = goal.action_plan_list.filter { actionplan ->
                if (actionplan.rpt_rule.isNotEmpty()) {
                    matchesRecurrenceRule(actionplan.st_date, actionplan.ed_date, actionplan.rpt_rule, selectedDate)
                } else if (actionplan.st_date == actionplan.ed_date) {
                    if (!actionplan.rpt_day.containsValue(true)) {
                        selectedDate.toString() == actionplan.st_date
                    } else {
                        selectedDate >= LocalDate.parse(actionplan.st_date) &&
                                ChatBotUtils.dayFlagMatches(selectedDate.dayOfWeek, TextStyle.SHORT,
                                    Locale.ENGLISH, actionplan.rpt_day, true)
                    }
                } else {
                    val planStart = LocalDate.parse(actionplan.st_date)
                    (selectedDate <= LocalDate.parse(actionplan.ed_date) &&
                            selectedDate >= planStart
                            &&
                            actionplan.rpt_day[selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                                Locale.ENGLISH) ] == true ||
                            (selectedDate <= LocalDate.parse(actionplan.ed_date) &&
                                    selectedDate >= planStart
                                    &&
                                    actionplan.rpt_day[selectedDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                                        Locale.ENGLISH) ] != true &&
                                    !actionplan.rpt_day.containsValue(true)))
                }
            }
            totalCount += filteredActionPlans.size

            val doneActionPlans =
                filteredActionPlans.filter {
                        actionplan -> actionplan.cplt_dates.contains(selectedDate.toString()) }
            if (filteredActionPlans.isNotEmpty()) {
                doneCount += doneActionPlans.size
            }

            val pendingActionPlans =
                filteredActionPlans.filter{
                        actionplan-> !actionplan.cplt_dates.contains(selectedDate.toString()) }

            for (ap in pendingActionPlans) {
                val estimateMinBt = MiscHelpers.estimateHoursToMinutes(
                    ap,
                    60
                )
                val estimateMin = Integer.parseInt(ap.est_time_mm)
                count += (estimateMinBt + estimateMin)
            }
        }
    }

    MiscHelpers.setLiveValue(count, viewModel.totalMinutes)

    val totalMinutes = viewModel.totalMinutes.value

    val totalHours = viewModel.totalHours
    // Integer division splits the total, so 135 minutes gives 2 hours here and 15 remaining
    // minutes below.
    MiscHelpers.setLiveValue( totalMinutes!! / 60, totalHours)

    val remainderMinutes = viewModel.remainderMinutes
    MiscHelpers.setLiveValue( totalMinutes % 60, remainderMinutes)

    // No scheduled plans gives 0/0, which is NaN, so the percentage falls back to 0.
    val doneCountPer = floor(
        (doneCount.toDouble() / totalCount) *
                100
    )
    val threePercentage =
        if (
            doneCountPer.isNaN() || doneCountPer.isInfinite()
        ) {
           0
        } else {
            z_2.C(2, floor(
                (doneCount.toDouble() / totalCount) *
                        100
            ).toString()).toInt()
        }

    // These writes replace any entries updateDailyStats made for the same date.
    viewModel.totalCountMap[viewModel.selectedDate.value!!] = totalCount
    viewModel.doneCountMap[viewModel.selectedDate.value!!] = doneCount
    viewModel.percentageMap[viewModel.selectedDate.value!!] = threePercentage

    // The live counts are read back from the maps just written, so they match the stored entries.
    viewModel.totalCountLive.value = viewModel.totalCountMap[viewModel.selectedDate.value!!]
    viewModel.doneCountLive.value = viewModel.doneCountMap[viewModel.selectedDate.value!!]
}
