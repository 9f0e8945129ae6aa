/*
 * Recomputes the figures for the selected date from the goals currently in the fragment's list
 * adapter: scheduled and completed plan counts, the completion percentage and the estimated
 * minutes still due. Results go to the view model's LiveData fields and per-date maps. When a
 * checked plan completes a public goal with a blank start date, a finish notice is sent to the
 * user service. Last, a one-time performance popup may be shown, tracked by two flags in shared
 * preferences.
 */
package app.home.calendar

import android.content.Context
import search.ConverterFactory
import search.FinishCategoryData
import search.UserService
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import weekdays.isDateMatchingDay
import app.helpers.MiscHelpers.addEstMinutes
import app.helpers.MiscHelpers.multiplyEstHours
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/*
 * Update the stats for a particular date
 */
class HomeStatsUpdater(private val fragment: HomeFragment,private val action:String,private  val plan:ActionPlan?) {

    /**
     * Must run on the main thread, since LiveData is set through value, and selectedDate must be
     * non-null. action and plan describe the triggering change and only matter for the finish
     * notice and the popup.
     */
    fun update() {
        fragment.viewModel.dueTotalMinutes.value = 0
        val date = fragment.viewModel.selectedDate.value!!
        val goals = fragment.recyclerAdapter.currentList  // Use the already loaded goals from recyclerAdapter
        var total = 0
        var completed = 0

        var dueMin = 0
        for (goal in goals) {
            if (goal.st_date.isNotBlank()){
                val start =LocalDate.parse(goal.st_date)
                val end  =LocalDate.parse(goal.ed_date)
                if (date <= end && date >= start) {
                    // In this branch a plan with a non-empty rpt_rule never counts; the others
                    // must cover the date and fall on a selected weekday, or have no weekday
                    // selected.
                    val relevantPlans = goal.action_plan_list.filter { plan ->
                        val st = LocalDate.parse(plan.st_date)
                        val ed = LocalDate.parse(plan.ed_date)
                        if (date <= ed && date >= st) {
                            val today = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH
                            )
                            val matchesAll = plan.rpt_day.containsValue(true)
                            if ((plan.rpt_rule.isEmpty()) && (plan.rpt_day[today] == true || !matchesAll)) {
                                return@filter true
                            } else {
                                return@filter false
                            }
                        } else {
                            return@filter false
                        }
                    }
                    total += relevantPlans.size
                    completed += relevantPlans.count { it.cplt_dates.contains(date.toString()) }
                    // Only plans not done on the date add due time: est_time_mm plus what
                    // multiplyEstHours returns for factor 60, with subtasks not consulted in this
                    // branch.
                    val pending = relevantPlans.filter { !(it.cplt_dates.contains(date.toString())) }
                    for (r in pending) {
                        val minutes = multiplyEstHours(r, 60)
                        dueMin += r.est_time_mm.toInt() + minutes
                    }
                }
            }else{
                // Same selection CompletionRateCalc applies to goals with a blank start date:
                // recurrence rule first, then a one-off or open-ended weekly plan when start
                // equals end, else an inclusive range with the weekday rule.
                val relevantPlans = goal.action_plan_list.filter { plan->
                    if (plan.rpt_rule.isNotEmpty()){
                        return@filter matchesRecurrenceRule(plan.st_date,plan.ed_date,plan.rpt_rule,date)
                    }
                    //between startdate and enddate
                    if (plan.st_date == plan.ed_date){
                        if (!plan.rpt_day.containsValue(true)){
                            //if repoeat day is false select the custom date
                            return@filter date.toString() == plan.st_date
                        }else{
                            val start =LocalDate.parse(plan.st_date)
                            if (date < start){
                                return@filter false
                            }
                            // repeat day is true select for specific day
                            return@filter isDateMatchingDay(date.dayOfWeek,TextStyle.SHORT,Locale.ENGLISH,plan.rpt_day,true)
                        }
                    } else{
                        val st =LocalDate.parse(plan.st_date)
                        val ed =LocalDate.parse(plan.ed_date)

                        if (date <= ed && date >= st) {
                            val today = date.dayOfWeek.getDisplayName(
                                TextStyle.SHORT, Locale.ENGLISH
                            )
                            if (plan.rpt_day[today] == true) {
                                return@filter true
                            } else if (!plan.rpt_day.containsValue(true)) {
                                // no repeat day selected at all counts for every day in range
                                return@filter true
                            } else {
                                return@filter false
                            }
                        } else {
                            return@filter false
                        }
                    }
                }
                total += relevantPlans.size
                completed += relevantPlans.count { it.cplt_dates.contains(date.toString()) }
                // The notice needs the triggering plan to belong to this goal and the action to be
                // a check. The equality below also holds when relevantPlans is empty, as 0 equals
                // 0.
                if (plan != null){
                    if (plan.category_id==goal.id&&action=="check"){
                        if (goal.public && relevantPlans.size == relevantPlans.count { it.cplt_dates.contains(date.toString()) }) {
                            // A new client is built for each notice and the request is enqueued,
                            // so it runs asynchronously with its outcome handled by ApiCallback.
                            // Without a signed-in user, from carries the text null.
                            val api = Retrofit.Builder().baseUrl("https://api.example")
                                .addConverterFactory(ConverterFactory(0))
                                .addConverterFactory(GsonConverterFactory.create())
                                .build()
                                .create(UserService::class.java)
                            val currentUser =
                                fragment.auth.currentUser
                            val uid = (currentUser?.uid ?: "null")
                            val finishCategoryData=FinishCategoryData()
                            finishCategoryData.from=uid
                            finishCategoryData.category=goal.title
                            api.finishCategoryToUser(finishCategoryData).enqueue(callbacks.ApiCallback(6))
                        }
                    }
                }
                val pending = relevantPlans.filter { !(it.cplt_dates.contains(date.toString())) }
                //get total estimate minutes of the unchecked task
                for (p in pending) {
                    // A plan without subtasks adds its own estimate through multiplyEstHours and
                    // addEstMinutes; a plan with subtasks adds only subtasks not completed on the
                    // date, a null est_time counting as 0, and its own estimate is ignored.
                    if (p.subTasks.isNullOrEmpty()){
                        val minutes =multiplyEstHours(p,60)
                        dueMin += addEstMinutes(p, minutes)
                    }else {
                        //sub task calculate est hours
                        for (st in p.subTasks.orEmpty()) {
                            if (st.cplt_dates.contains(date.toString())){
                                continue
                            }
                               dueMin += st.est_time ?: 0
                           }
                    }
                }
            }
        }
        // Splits the due total: 135 minutes gives dueHours 2 and dueMinutes 15.
        fragment.viewModel.dueTotalMinutes.value = dueMin
        fragment.viewModel.dueHours.value = fragment.viewModel.dueTotalMinutes.value!! / 60
        fragment.viewModel.dueMinutes.value = fragment.viewModel.dueTotalMinutes.value!! % 60
        // Calculate the completion rate for the given date
        val rate = if (total == 0) 0.0 else (completed.toDouble() / total) * 100
        // Ensure the value is finite
        val finalRate =  if (!rate.isFinite()) 0 else rate.toInt()
        // The counts are then published with postValue, which delivers them later on the main
        // thread rather than immediately.
        fragment.viewModel.totalMap[fragment.viewModel.selectedDate.value!!] = total
        fragment.viewModel.completedMap[fragment.viewModel.selectedDate.value!!] = completed
        fragment.viewModel.rateMap[fragment.viewModel.selectedDate.value!!] = finalRate
        fragment.viewModel.totalCount.postValue(fragment.viewModel.totalMap[fragment.viewModel.selectedDate.value!!])
        fragment.viewModel.completedCount.postValue(fragment.viewModel.completedMap[fragment.viewModel.selectedDate.value!!])
        //performance rate review dialog
        val sharedPref = fragment.mContext.getSharedPreferences("performanceRatePopUp", Context.MODE_PRIVATE)
        // Two flags in the performanceRatePopUp preferences record which popup was already shown,
        // so each appears at most once.
        val chickPerformRate = sharedPref?.getBoolean("chick",false)
        val eaglePerformRate = sharedPref?.getBoolean("eagle",false)
        val editor = sharedPref!!.edit()
        // With neither flag set, a rate of 30 to 69 shows the chick popup and 70 to 100 the eagle
        // popup, each saving its flag first. Popups fire only when the selected date is today, the
        // action is a check and mode is 0, so rateMap for today holds the value just stored.
        if (chickPerformRate == false && eaglePerformRate == false) {
            if (date == LocalDate.now() && action == "check" && fragment.mode == 0) {
                if ((fragment.viewModel.rateMap[LocalDate.now()] ?: 0) in 30..69) {
                    editor?.putBoolean("chick", true)
                    editor.apply()
                    fragment.showPerformanceRatePopup("chick")
                } else if ((fragment.viewModel.rateMap[LocalDate.now()] ?: 0) in 70..100) {
                    editor?.putBoolean("eagle", true)
                    editor.apply()
                    fragment.showPerformanceRatePopup("eagle")
                }
            }
            return
        }
        // After chick, only eagle can follow, once today's rate reaches 70. If eagle was set
        // first, chick stays false and neither branch matches, so no further popup appears.
        if (chickPerformRate == true && eaglePerformRate == false ) {
            if (date == LocalDate.now() && action == "check" && fragment.mode == 0) {
                if ((fragment.viewModel.rateMap[LocalDate.now()] ?: 0) in 70..100) {
                    editor?.putBoolean("eagle", true)
                    editor.apply()
                    fragment.showPerformanceRatePopup("eagle")
                }
            }
            return
        }
        return
    }
}
