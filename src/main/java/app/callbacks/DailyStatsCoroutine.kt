/*
 * Works out, for one date, how many action plans across all of the view model's goals fall on it
 * and how many were completed on it. Goals with a start date are skipped unless the date lies
 * inside their range, while goals with a blank start date rely only on each plan's own dates.
 * Plans with a recurrence rule are matched by matchesRecurrenceRule, and the others by date range
 * and weekday flags. The summed counts and a whole-number percentage go into three maps keyed by
 * date.
 */
package app.callbacks

import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import utils.ChatBotUtils
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.floor
import kotlin.text.z_2

// Counts the action plans scheduled and completed on the given date and stores
// both counts together with the completion percentage in the view model.
internal fun updateDailyStats(
    activity: UsersScheduleDetailInfoActivity,
    date: LocalDate,
) {
    var dayTotal = 0
    var dayDone = 0

    activity.viewModel.goalList.forEach { goal ->
        var glGoalTotal = 0
        var glGoalDone = 0

        // Dates are ISO strings, and LocalDate.parse throws on anything else, so a goal with a
        // start date must also carry a parseable end date.
        if (goal.st_date.isNotBlank()) {
            val goalStart = LocalDate.parse(goal.st_date)
            // return@forEach skips only this goal when the date falls outside the goal's inclusive
            // range, so the goal adds nothing to either total.
            if (date > LocalDate.parse(goal.ed_date)) return@forEach
            if (date < goalStart) return@forEach

            val plans = goal.action_plan_list.filter { plan ->
                if (plan.rpt_rule.isNotEmpty())
                    matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, date)
                else {
                    val planStart = LocalDate.parse(plan.st_date)
                    // Weekday keys are short English names such as "Mon". A map with no true value
                    // means the plan counts on every day of its range.
                    date <= LocalDate.parse(plan.ed_date) && date >= planStart &&
                            (plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true ||
                                    !plan.rpt_day.containsValue(true))
                }
            }.toList()
            glGoalTotal = plans.size
            // A plan is done only if cplt_dates holds exactly date.toString(), which is the
            // yyyy-MM-dd form.
            glGoalDone = plans.count {
                it.cplt_dates.contains(date.toString())
            }
        } else {
            glGoalTotal = goal.action_plan_list.count { plan ->
                if (plan.rpt_rule.isNotEmpty())
                    matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, date)
                else when {
                    // A one-day plan without weekday flags counts only on its own date, which is
                    // compared as ISO text.
                    plan.st_date == plan.ed_date && !plan.rpt_day.containsValue(true) -> date.toString() == plan.st_date
                    // A one-day plan with flags has no end check here: it counts on any date from
                    // its start onward for which dayFlagMatches accepts the weekday.
                    plan.st_date == plan.ed_date -> date >= LocalDate.parse(plan.st_date) &&
                            ChatBotUtils.dayFlagMatches(date.dayOfWeek, TextStyle.SHORT, Locale.ENGLISH, plan.rpt_day, true)
                    else -> {
                        // As in the dated-goal branch, a plan with no true flag counts on every
                        // day of its range.
                        val planStart = LocalDate.parse(plan.st_date)
                        (date <= LocalDate.parse(plan.ed_date) && date >= planStart &&
                                plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true) ||
                                (date <= LocalDate.parse(plan.ed_date) && date >= planStart &&
                                        plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] != true &&
                                        !plan.rpt_day.containsValue(true))
                    }
                }
            }

            // The done count applies the same three cases as the total and adds the cplt_dates
            // check, so it never exceeds this goal's total.
            glGoalDone = goal.action_plan_list.count { plan ->
                if (plan.rpt_rule.isNotEmpty())
                    matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, date) &&
                            plan.cplt_dates.contains(date.toString())
                else when {
                    plan.st_date == plan.ed_date && !plan.rpt_day.containsValue(true) ->
                        date.toString() == plan.st_date && plan.cplt_dates.contains(date.toString())
                    plan.st_date == plan.ed_date ->
                        date >= LocalDate.parse(plan.st_date) &&
                                ChatBotUtils.dayFlagMatches(date.dayOfWeek, TextStyle.SHORT, Locale.ENGLISH, plan.rpt_day, true) &&
                                plan.cplt_dates.contains(date.toString())
                    else -> {
                        val planStart = LocalDate.parse(plan.st_date)
                        (date <= LocalDate.parse(plan.ed_date) && date >= planStart &&
                                plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true &&
                                plan.cplt_dates.contains(date.toString())) ||
                                (date <= LocalDate.parse(plan.ed_date) && date >= planStart &&
                                        plan.rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] != true &&
                                        plan.cplt_dates.contains(date.toString()) &&
                                        !plan.rpt_day.containsValue(true))
                    }
                }
            }
        }

        dayTotal += glGoalTotal
        dayDone += glGoalDone
    }

    // With no scheduled plans this is 0/0, which is NaN, so the result falls back to 0. For
    // example, 3 done out of 8 gives 37.5, which is floored to 37.0 before its text goes to z_2.C.
    val pct = (dayDone.toDouble() / dayTotal * 100)
    val threePercentage = if (!pct.isNaN() && !pct.isInfinite()) {
        z_2.C(2, floor(pct).toString()).toInt()
    } else 0

    // --- Store results ---
    activity.viewModel.totalCountMap[date] = dayTotal
    activity.viewModel.doneCountMap[date] = dayDone
    activity.viewModel.percentageMap[date] = threePercentage
}
