/*
 * Listens to a Firestore query and fills one category card with the action plans for the
 * fragment's selectedDate. Each snapshot is converted to ActionPlan objects twice. The first pass
 * adds up time logged across every plan and reports it through fragment.listener.onSortChanged
 * with the category id. The second pass keeps the plans that fall on the selected date, sorts
 * them, and fills the card's sticker, time title, task count and list, then calls onReset. The
 * error argument is never read.
 */
package app.milestone.ui2

import android.view.View
import app.bridge.PlanOrderComparator
import app.callbacks.GoalPlanComparator
import stickers.getStickerDrawable
import app.dates.ChatBotUtils
import app.support.AbstractBarcodeWriter
import sorting.DailyTimeComparator
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.floor

class CategoryPlansListener(
    val card: CategoryViewHolder,
    val fragment: TodoCategoryAdapter,
    val adapter: ActionPlanAdapter2,
    val category: Category
) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // A null snapshot skips both passes, so the card keeps whatever it showed before.
        value?.toObjects(ActionPlan::class.java)?.let { plans ->
            var totalSeconds = 0
            // Runs over every plan in the snapshot, whatever the selected date.
            plans.forEachIndexed { index, p ->
                var planTotal = 0

                val subTaskCount = p.subTasks?.size ?: 0
                var completedSubTaskCount = 0
                // Subtask time is est_time multiplied by the number of completion dates, counted
                // only for subtasks that have at least one date.
                var completedSubTaskSeconds = 0

                // Track subtask completions
                p.subTasks?.forEach {
                    if (it.cplt_dates.isNotEmpty()) {
                        completedSubTaskCount++
                        completedSubTaskSeconds += (it.cplt_dates.size * (it.est_time ?: 0))
                    }
                }

                // This is false when a plan has no subtasks, so such a plan always counts its own
                // time when it has completion dates.
                val areAllSubtasksCompleted =
                    subTaskCount > 0 && completedSubTaskCount == subTaskCount

                // Main plan's time (only if not all subtasks are completed)
                if (p.cplt_dates.isNotEmpty() && !areAllSubtasksCompleted) {
                    // toIntOrNull turns missing or non-numeric hour and minute text into 0 in this
                    // pass.
                    val hh = p.est_time_hh?.toIntOrNull() ?: 0
                    val mm = (p.est_time_mm?.toIntOrNull() ?: 0)
                    // Example: est_time_hh "1", est_time_mm "30" and two completion dates give 90
                    // * 2 = 180. If one of two subtasks is done three times at est_time 10, that
                    // adds 30, for 210 in total.
                    planTotal += (hh * 60 + mm) * p.cplt_dates.size
                }

                // Add subtask time
                planTotal += completedSubTaskSeconds
                totalSeconds += planTotal

                // The total is reported once, after the last plan. An empty snapshot never gets
                // here, so onSortChanged is not called for it.
                if (index == plans.lastIndex) {
                    // This figure covers all plans and all completion dates, unlike the card title
                    // below, which shows the plain estimates of the plans for the selected date.
                    fragment.listener.onSortChanged(totalSeconds, category.id)
                }
            }

        }
        // The second pass works on a fresh conversion and keeps only the plans that fall on
        // fragment.selectedDate.
        value?.toObjects(ActionPlan::class.java)?.let { list ->

            val data = list.toList().filter { p ->
                when {
                    p.rpt_rule.isEmpty() -> {
                        when {
                            // same-day one-off (or any single-day) event
                            p.st_date == p.ed_date -> {
                                // if there are no specific weekdays set, it's a single day event
                                if (!p.rpt_day.containsValue(true)) {
                                    // This compares against LocalDate.toString, the ISO yyyy-MM-dd
                                    // form, so st_date only matches when it is stored in that
                                    // form.
                                    p.st_date == fragment.selectedDate.toString()
                                } else {
                                    // recurring weekly on specific day(s)
                                    val isDayOn = ChatBotUtils.isRecurringDay(
                                        fragment.selectedDate.dayOfWeek,
                                        TextStyle.SHORT,
                                        Locale.ENGLISH,
                                        p.rpt_day,
                                        true
                                    )
                                    // A single-day plan with weekdays set repeats from its start
                                    // date onward, and its end date is not checked here.
                                    isDayOn && LocalDate.parse(p.st_date) <= fragment.selectedDate
                                }
                            }

                            else -> {
                                // multi-day event, possibly with recurring days
                                val startDate = LocalDate.parse(p.st_date)
                                // Both ends of the range checks below are inclusive.
                                // LocalDate.parse accepts only ISO text and throws on anything
                                // else.
                                val endDate = LocalDate.parse(p.ed_date)
                                val currentDate = fragment.selectedDate
                                // This lookup only finds an entry when the keys of rpt_day are
                                // short English weekday names such as "Mon".
                                val todayName = currentDate.dayOfWeek
                                    .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)

                                // a) in date range and the selected weekday is enabled
                                // b) in date range and no weekday is enabled at all
                                (currentDate in startDate..endDate &&
                                        p.rpt_day[todayName] == true) ||
                                        (currentDate in startDate..endDate &&
                                                !(p.rpt_day[todayName] ?: false || p.rpt_day.containsValue(
                                                    true
                                                )))
                            }
                        }
                    }

                    else -> {
                        // advanced repeat rules: use the shared validator
                        AbstractBarcodeWriter.matchesRecurrenceRule(p.st_date, p.ed_date, p.rpt_rule, fragment.selectedDate)
                    }
                }
            }.sortedWith(PlanOrderComparator(17)).toMutableList()

            // On empty data the card's list is hidden and emptied and its totals cleared.
            if (!data.isNullOrEmpty()) {
                val plans = data

                // This adds each plan's estimate once, unlike the first pass, which multiplies by
                // completions. Example: 1h 30m and 0h 45m give 90 + 45 = 135.
                var planTotal = 0

                plans.forEach {
                    // minutes only count when hours are set
                    planTotal += if (it?.est_time_hh.isNullOrBlank()) {
                        0
                    } else {
                        // Here non-numeric hour or minute text makes toInt throw, whereas the
                        // first pass reads it as 0.
                        val hours = it?.est_time_hh!!.toInt()
                        val minutes = if (it.est_time_mm.isBlank()) 0 else it.est_time_mm.toInt()
                        hours * 60 + minutes
                    }
                }
                val completedPlans = plans.filter {
                    it?.cplt_dates?.let { dates ->
                        ChatBotUtils.isCompletedOn(fragment.selectedDate, dates)
                    }!!
                }

                // plans is non-empty in this branch, so the divisor is never zero. Example: 2 of 3
                // plans completed gives floor(66.67) = 66.
                val percentage = floor((completedPlans.size.toDouble() / plans.size * 100)).toInt()
                card.binding.recyclerView.visibility = View.VISIBLE
                // The sticker on arrowView is chosen from the completion percentage and the
                // fragment's sticker theme.
                card.binding.arrowView.setImageDrawable(
                    getStickerDrawable(
                        card.binding.root.context,
                        percentage,
                        fragment.appliedStickerTheme
                    )
                )
                // Minutes are split into hours and remainder. Example: 135 becomes "2h 15m".
                card.binding.titleText.text = planTotal.let {
                    val hours = it / 60
                    val mins = it.rem(60)
                    StringBuilder()
                        .append("$hours")
                        .append("h ")
                        .append(mins)
                        .append('m')
                        .toString()
                }
                // The word stays "task" for any count.
                card.binding.subtitleText.text = plans.size.toString() + " task"
                // The plans are ordered by GoalPlanComparator wrapping a DailyTimeComparator for
                // the selected date, then each plan is checked against the selected date again.
                val sortedPlans = plans.sortedWith(
                        GoalPlanComparator(
                            DailyTimeComparator(fragment.selectedDate) as Comparator<Any?>,
                            17
                        )
                    )
                    .filter {
                        if (it.rpt_rule.isNotEmpty()) {
                            AbstractBarcodeWriter.matchesRecurrenceRule(it.st_date, it.ed_date, it.rpt_rule, fragment.selectedDate)
                        } else {
                            // A selected date before st_date or after ed_date falls into this
                            // branch.
                            if (fragment.selectedDate < LocalDate.parse(
                                    it.st_date
                                ) || fragment.selectedDate > LocalDate.parse(it.ed_date)
                            ) {
                                // Outside the date range: only a single-day plan starting on or before the selected date can match
                                if (it.st_date == it.ed_date && LocalDate.parse(it.st_date) <= fragment.selectedDate) {
                                    if (!it.rpt_day.containsValue(true)) {
                                        it.st_date == fragment.selectedDate.toString()
                                    } else {
                                        ChatBotUtils.isRecurringDay(
                                            fragment.selectedDate.dayOfWeek,
                                            TextStyle.SHORT,
                                            Locale.ENGLISH,
                                            it.rpt_day,
                                            true
                                        )
                                    }
                                } else false
                            } else {
                                // Inside the range, a plan with no weekday set is always shown,
                                // and otherwise the selected weekday decides.
                                if (!it.rpt_day.containsValue(true)) {
                                    true
                                } else {
                                    ChatBotUtils.isRecurringDay(
                                        fragment.selectedDate.dayOfWeek,
                                        TextStyle.SHORT,
                                        Locale.ENGLISH,
                                        it.rpt_day,
                                        true
                                    )
                                }
                            }
                        }
                    }
                // The list shows sortedPlans, while the title, subtitle and sticker count every
                // plan in data, so those figures can exceed the visible rows.
                adapter.submitList(sortedPlans)
                // onReset runs after every non-empty update and never on the empty path.
                fragment.listener.onReset()
            } else {
                card.binding.recyclerView.visibility = View.GONE
                adapter.submitList(emptyList())
                card.binding.arrowView.setImageDrawable(null)
                card.binding.titleText.text = "0h 0m"
                card.binding.subtitleText.text = "0 task"
            }

        }
    }
}
