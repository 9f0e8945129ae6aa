package com.brivotra.android.milestone.ui.scheduler.ui.home.calendar

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.support.AbstractBarcodeWriter
import calendar.goals.CalendarViewModel
import com.brivotra.android.milestone.model.ActionPlan
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/*
 * The calendar screen's roll-ups: the completion rate of each day (percent, as the home screen's
 * CompletionRateCalc counts it) kept in CalendarViewModel.dayStatuses, and the plans due on a date.
 * The plans come from the goals the screen's Firestore listeners fill (monthDays, selectedDays).
 */

/** Whether this plan is due on [date]: by its repeat rule, else inside its range on a flagged weekday (none flagged: every day). */
fun ActionPlan.isDueOn(date: LocalDate): Boolean {
    if (rpt_rule.isNotEmpty()) return AbstractBarcodeWriter.matchesRecurrenceRule(st_date, ed_date, rpt_rule, date)
    if (st_date.isBlank() || ed_date.isBlank()) return false
    val start = LocalDate.parse(st_date)
    // A one-day plan with weekday flags repeats on those weekdays from its date on.
    val end = if (st_date == ed_date && rpt_day.containsValue(true)) LocalDate.MAX else LocalDate.parse(ed_date)
    if (date < start || date > end) return false
    return rpt_day[date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true || !rpt_day.containsValue(true)
}

/** The plans of the loaded goals due on [date], one per id. */
fun CalendarViewModel.plansDueOn(date: LocalDate): List<ActionPlan> =
    (selectedDays + monthDays).flatMap { it.action_plan_list }.filter { it.isDueOn(date) }.distinctBy { it.id }

/** Completion rate of [date] in percent (0 when nothing is due). */
fun CalendarViewModel.completionRate(date: LocalDate): Float {
    val plans = plansDueOn(date)
    return if (plans.isEmpty()) 0f else plans.count { it.cplt_dates.contains(date.toString()) } * 100f / plans.size
}

/** Rolls up [date]'s completion rate into dayStatuses now. */
fun CalendarViewModel.updateRollUpDataSync(date: LocalDate) {
    dayStatuses.value = (dayStatuses.value ?: HashMap()).apply { put(date, completionRate(date)) }
}

/** Rolls up every day of [month] into dayStatuses; the running job is kept in [CalendarViewModel.job] so a scroll can cancel it. */
fun CalendarViewModel.updateRollUpDataAsync(month: YearMonth) {
    job.value = viewModelScope.launch {
        val rates = (1..month.lengthOfMonth()).associate { month.atDay(it) to completionRate(month.atDay(it)) }
        dayStatuses.value = (dayStatuses.value ?: HashMap()).apply { putAll(rates) }
    }
}

/** Gathers the plans due on [date] into timeSlots (the list the screen shows). */
fun CalendarViewModel.getAllRolledUpDataAsync(date: LocalDate) {
    viewModelScope.launch {
        timeSlots.clear()
        timeSlots.addAll(plansDueOn(date))
    }
}

/**
 * The plan's rank under the calendar's sort settings, smaller first: with [priority] important
 * plans lead; with [isOpen] plans never completed lead; with [isExact] plans with a set start
 * time lead untimed ones; [expType] "short" / "long" orders by estimated time (shortest / longest
 * first); then start time, earliest first when [isEarly], latest first otherwise.
 */
fun ActionPlan.getSort(
    expType: String, isExact: Boolean, priority: Boolean, isEarly: Boolean, isOpen: Boolean,
    @Suppress("UNUSED_PARAMETER") context: Context
): Long {
    val timed = strt_time.contains(":")
    val start = if (timed) strt_time.split(":").let { (it[0].toIntOrNull() ?: 0) * 60 + (it[1].toIntOrNull() ?: 0) } else 0
    val est = ((est_time_hh.toIntOrNull() ?: 0) * 60 + (est_time_mm.toIntOrNull() ?: 0)).coerceIn(0, 99_999)
    var key = 0L
    if (priority && !importance) key += 4L * 1_000_000_000_000
    if (isOpen && cplt_dates.isNotEmpty()) key += 2L * 1_000_000_000_000
    if (isExact && !timed) key += 1_000_000_000_000
    key += when (expType) { "short" -> est; "long" -> 99_999 - est; else -> 0 } * 10_000L
    return key + if (isEarly) start else 1_440 - start
}
