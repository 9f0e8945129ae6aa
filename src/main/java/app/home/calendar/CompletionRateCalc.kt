/*
 * Counts, for one date, how many action plans across the view model's goals are scheduled and how
 * many were marked done on it, then stores both counts and a whole-number percentage in totalMap,
 * completedMap and rateMap under that date. A goal with a non-blank start date contributes only
 * when the date lies in its range. A goal with a blank start date is checked plan by plan, with
 * one-off, weekly and recurrence-rule cases.
 */
package app.home.calendar

import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import weekdays.isDateMatchingDay
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class CompletionRateCalc(private val fragment: HomeFragment,private val date:LocalDate) {

    fun calculate() {
        var total = 0
        var completedTotal = 0
        // Iterates over a copy made by toList. completed is reset for each goal and added to
        // completedTotal at the end of each pass.
        for (goal in fragment.viewModel.goals.toList()) {
            var completed = 0
            // A non-blank st_date means the goal has its own range; st_date and ed_date must then
            // be yyyy-MM-dd strings or LocalDate.parse throws, and a goal whose range excludes the
            // date adds nothing.
            if (goal.st_date.isNotBlank()){
                val start =LocalDate.parse(goal.st_date)
                val end  =LocalDate.parse(goal.ed_date)
                if (date <= end && date >= start) {
                    val relevantPlans = goal.action_plan_list.filter { plan ->
                        if (plan.rpt_rule.isNotEmpty()){
                            return@filter matchesRecurrenceRule(plan.st_date,plan.ed_date,plan.rpt_rule,date)
                        }
                        val st = LocalDate.parse(plan.st_date)
                        val ed = LocalDate.parse(plan.ed_date)
                        if (date <= ed && date >= st) {
                            // Yields a short English weekday such as Mon, which must match the
                            // rpt_day keys for a selected-day lookup to succeed.
                            val today = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH
                            )
                            // matchesAll is true when any weekday is selected; with none selected
                            // the plan counts on every day of its range. Example: only Tue true
                            // and a Wednesday date gives false, while an all-false map gives true.
                            val matchesAll = plan.rpt_day.containsValue(true)
                            if (plan.rpt_day[today] == true || !matchesAll) {
                                return@filter true
                            } else {
                                return@filter false
                            }
                        } else {
                            return@filter false
                        }
                    }
                    total += relevantPlans.size
                    // Completion is a string match against date.toString(), so cplt_dates entries
                    // must use the same yyyy-MM-dd form.
                    completed += relevantPlans.count { it.cplt_dates.contains(date.toString()) }
                }
            }else{
                // This count and the completed count below run the same selection, the second one
                // also requiring the date in cplt_dates, so both must change together to keep
                // completed no larger than total.
                total += goal.action_plan_list.count { plan ->
                    if (plan.rpt_rule.isNotEmpty()){
                        return@count matchesRecurrenceRule(plan.st_date,plan.ed_date,plan.rpt_rule,date)
                    }
                    //between startdate and enddate
                    if (plan.st_date == plan.ed_date){
                        if (!plan.rpt_day.containsValue(true)){
                            //if repoeat day is false select the custom date
                            return@count date.toString() == plan.st_date
                        }else{
                            val start =LocalDate.parse(plan.st_date)
                            if (date < start){
                                return@count false
                            }
                            // repeat day is true select for specific day
                            return@count isDateMatchingDay(date.dayOfWeek,TextStyle.SHORT,Locale.ENGLISH,plan.rpt_day,true)
                        }
                    } else{
                        val st =LocalDate.parse(plan.st_date)
                        val ed =LocalDate.parse(plan.ed_date)
                        if (date <= ed && date >= st) {
                            val today = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH
                            )
                            if (plan.rpt_day[today] == true) {
                                return@count true
                            } else if (!plan.rpt_day.containsValue(true)) {
                                // no repeat day selected at all counts for every day in range
                                return@count true
                            } else {
                                return@count false
                            }
                        } else {
                            return@count false
                        }
                    }
                }
                completed += goal.action_plan_list.count { plan ->
                    if (plan.rpt_rule.isNotEmpty()){
                        return@count matchesRecurrenceRule(plan.st_date,plan.ed_date,plan.rpt_rule,date)&&plan.cplt_dates.contains(date.toString())
                    }
                    if (plan.st_date == plan.ed_date){
                        if (!plan.rpt_day.containsValue(true)){
                            //if repoeat day is false select the custom date
                            return@count date.toString() == plan.st_date&&plan.cplt_dates.contains(date.toString())
                        }else{
                            val start =LocalDate.parse(plan.st_date)
                            if (date < start){
                                return@count false
                            }
                            return@count isDateMatchingDay(date.dayOfWeek,TextStyle.SHORT,Locale.ENGLISH,plan.rpt_day,true)&&plan.cplt_dates.contains(date.toString())
                        }
                    } else {
                        val st = LocalDate.parse(plan.st_date)
                        val ed = LocalDate.parse(plan.ed_date)
                        if (date <= ed && date >= st) {
                            val today = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH
                            )
                            if (plan.rpt_day[today] == true && plan.cplt_dates.contains(date.toString())) {
                                return@count true
                            } else if (plan.cplt_dates.contains(date.toString())
                                && !plan.rpt_day.containsValue(true)) {
                                return@count true
                            } else {
                                return@count false
                            }
                        } else {
                            return@count false
                        }
                    }
                }
            }
            completedTotal += completed
        }
        // The percentage truncates: 2 done of 3 gives 66.66 and stores 66, and no scheduled plans
        // gives 0 instead of dividing by zero.
        val rate = if (total == 0) 0.0 else (completedTotal.toDouble() / total) * 100
        // Ensure the value is finite
        val finalRate = if (!rate.isFinite() ) 0 else rate.toInt()

        // Entries are keyed by date, so a later call for the same date overwrites them.
        fragment.viewModel.totalMap[date] = total
        fragment.viewModel.completedMap[date] = completedTotal
        fragment.viewModel.rateMap[date] = finalRate
    }
}
