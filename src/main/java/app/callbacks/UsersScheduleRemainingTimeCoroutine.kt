/*
 * Works out how many minutes of a 1440-minute day are left for a user on the activity's selected
 * date and publishes the figures to the activity's view model. A first pass posts a quick "h:mm"
 * text from the user's fixed daily times alone. After the schedule list for the date has loaded, a
 * second pass also subtracts the minutes of each action plan that falls on that date, then styles
 * the day title by the sign of the result. Finally it waits for user data to reload and restyles
 * the calendar.
 */
package app.callbacks

import app.chatbot.network.AppUtils
import app.currency.TimeFormatter
import app.helpers.MiscHelpers
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class UsersScheduleRemainingTimeCoroutine(private val activity: UsersScheduleDetailInfoActivity) {

    /**
     * Suspends at each join, so the action-plan pass reads the adapter's list only after that
     * date's schedule has loaded.
     */
    suspend fun run() {
        val viewModel = activity.viewModel
        val excludedStatuses = arrayOf("Expired", "Pending", "")
        val activeStatuses = arrayOf("Active", "Canceled", "Deferred")


        viewModel.userInfo.value?.let {
            // Custom daily times only count for a billing status that is neither excluded nor unknown
            val billingNotExcluded = it.billingInfo != null && !excludedStatuses.contains(it.billingInfo?.status)
            // A status in neither array ends this first pass without posting any text.
            if (billingNotExcluded) {
                if (!activeStatuses.contains(it.billingInfo?.status)) return@let
            }

            // Custom daily times count only for an active-listed status. Example: bath 30, sleep
            // 480, commute 60, meal 90 and custom 120 give 780 fixed minutes.
            val fixedMinutes = it.bathTime + it.sleepingTime + it.commutingTime + it.mealTime + if (billingNotExcluded && !it.customDailyTimeList.isNullOrEmpty()) {
                it.customDailyTimeList!!.sumOf { data -> data.time }
            } else 0

            val remainingMinutes = 1440 - fixedMinutes
            // Continuing the example, 1440 - 780 = 660, which formats as "11:00".
            val formattedTime = "${remainingMinutes / 60}:${TimeFormatter.padTwoDigits(remainingMinutes % 60)}"

            viewModel.remainingText.postValue(formattedTime)
        }

        val loadingScheduleListJob = activity.loadScheduleForDate(activity.selectedDate)
        loadingScheduleListJob.join()

        viewModel.userInfo.value?.let { userInfo ->

            // Remaining time logic
            val totalMinutes = 1440
            // The eligibility test matches the first pass. Here, though, a status in neither array
            // still yields the four base times instead of skipping the calculation.
            val fixedMinutes = if (userInfo.billingInfo != null && !excludedStatuses.contains(userInfo.billingInfo?.status) && activeStatuses.contains(userInfo.billingInfo?.status)) {
                (if (!userInfo.customDailyTimeList.isNullOrEmpty()) userInfo.customDailyTimeList!!.sumOf { it.time } else 0) + (userInfo.sleepingTime + userInfo.bathTime + userInfo.commutingTime + userInfo.mealTime)
            } else {
                userInfo.sleepingTime + userInfo.bathTime + userInfo.commutingTime + userInfo.mealTime
            }

            val remainingMinutes = totalMinutes - fixedMinutes
            val today = activity.selectedDate

            var completedElapsed = 0

            activity.recyclerAdapter.currentList.forEach { goal ->
                if (goal.action_plan_list.isNotEmpty()) {
                    goal.action_plan_list.forEach { plan ->
                        val todayString = today.toString()
                        // A plan counts for the date if it matches its repeat rule, or is a
                        // one-day plan on a ticked weekday on or after its start (or on its own
                        // date), or spans the date on an allowed weekday.
                        val include = when {
                            // Repeating rule
                            plan.rpt_rule.isNotEmpty() -> {
                                matchesRecurrenceRule(plan.st_date, plan.ed_date, plan.rpt_rule, today)
                            }

                            // One-day task (no duration)
                            plan.st_date == plan.ed_date -> {
                                // rpt_day is keyed by English short weekday names taken from the
                                // date.
                                val isWeekDay = plan.rpt_day[today.dayOfWeek
                                    .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true &&
                                        LocalDate.parse(plan.st_date) <= today

                                isWeekDay || plan.st_date == todayString
                            }

                            // Task with duration
                            else -> {
                                (LocalDate.parse(plan.st_date)..LocalDate.parse(plan.ed_date))
                                    .contains(today) && (
                                        if (!plan.rpt_day.containsValue(true)) true
                                        else plan.rpt_day[today.dayOfWeek
                                            .getDisplayName(TextStyle.SHORT, Locale.ENGLISH)] == true
                                        )
                            }
                        }

                        if (include) {
                            // Planned minutes come from the plan's estimate via the MiscHelpers
                            // calls.
                            val totalTime = MiscHelpers.addEstMinutes(plan, MiscHelpers.multiplyEstHours(plan, 60))
                            // Time already spent on this date reduces the plan's share. Example:
                            // 90 planned with 30 spent adds 60.
                            completedElapsed += if (plan.spnd_time.containsKey(todayString) && plan.spnd_time[todayString] != 0) {
                                totalTime - plan.spnd_time[todayString]!!
                            } else totalTime
                        }
                    }
                }
            }

            val spentRemainingMinutes = remainingMinutes - completedElapsed
            viewModel.remainingMinutes.value = spentRemainingMinutes

            // Visual status
            if (spentRemainingMinutes < 0) {
                activity.binding.dayTitleView.setTextAppearance(R.style.headline)
                val hours = spentRemainingMinutes / 60
                // Integer division truncates toward zero, so -45 gives hours 0. The "-" keeps the
                // sign visible ("-0" with 45). A value of -125 gives -2 and 5.
                viewModel.remainingHours.value = if (hours == 0) "-$hours" else hours.toString()
                viewModel.remainingMinutesPart.value = Math.abs(spentRemainingMinutes % 60)
            } else {
                activity.binding.dayTitleView.apply {
                    setTextAppearance(R.style.subhead)
                    setTextColor(AppUtils.getThemeColor(activity, "one", viewModel.colors.value.toString()))
                }

                viewModel.remainingHours.value = (spentRemainingMinutes / 60).toString()
                viewModel.remainingMinutesPart.value = Math.abs(spentRemainingMinutes % 60)
            }
        }

        // Runs only after the view-model values above have been set, and the calendar is restyled
        // once this data load completes.
        val loadUserDataJob = activity.loadUserData()
        loadUserDataJob.join()
        activity.setupCalendarStyle()
    }

}
