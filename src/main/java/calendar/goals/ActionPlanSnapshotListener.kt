/*
 * Keeps a Goal's action plans in step with Firestore query snapshots and files the goal into the
 * calendar view model's collections. The constructor's argument order sets kind. Activity-first
 * updates the plan list change by change and lists the goal in monthDays. Goal-first replaces the
 * list wholesale and spreads the goal over every day and month from st_date to ed_date. Both modes
 * change the shared goal and the activity's view model collections from inside the callback, so
 * the calendar reads the same objects.
 */
package calendar.goals

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat

import com.kizitonwose.calendar.core.yearMonth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity

import java.time.LocalDate

class ActionPlanSnapshotListener : EventListener<QuerySnapshot> {

    // 0: applies document changes to the goal's plans, 1: replaces the plans and files the goal under each of its days
    @JvmField
    val kind: Int
    /**
     * Activity-first order selects mode 0, so swapping the two arguments changes the behaviour,
     * not just the layout.
     */
    constructor(activity: CalendarActivity, goal: Goal) {
        this.kind = 0
        this.activity = activity
        this.goal = goal
    }

    constructor(goal: Goal, activity: CalendarActivity) {
        this.kind = 1
        this.goal = goal
        this.activity = activity
    }

    @JvmField
    val goal: Goal
    @JvmField
    val activity: CalendarActivity

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when (this.kind) {
            0 -> {
                if (error == null) {
                    // Changes are applied in the order Firestore lists them, and an ADDED entry is
                    // appended without checking for a plan with the same id.
                    value?.documentChanges?.forEach { dc ->
                        when (dc.type) {
                            DocumentChange.Type.ADDED -> {
                                goal.action_plan_list
                                    .add(dc.document.toObject(ActionPlan::class.java)) }
                            DocumentChange.Type.REMOVED -> {
                                goal.action_plan_list
                                    .removeIf({it.id.equals(dc.document.id)}) }
                            else -> {
                                goal.action_plan_list
                                    .removeIf({it.id.equals(dc.document.id)})
                                goal.action_plan_list
                                    .add(dc.document.toObject(ActionPlan::class.java)) }
                        }
                    }
                    // Runs after every error-free snapshot, even one with no changes, and the
                    // contains check keeps the goal listed once.
                    if (!activity.calendarViewModel.monthDays.contains(goal)) {
                        activity.calendarViewModel.monthDays.add(goal)
                    }
                }
            }
            else -> {
                // error is not read in this mode, and a null snapshot keeps the old plans while
                // the goal is still filed below.
                value?.toObjects(ActionPlan::class.java)?.run {
                    // An empty result clears the previous plans.
                    goal.action_plan_list = this
                }

                if (! activity.calendarViewModel.selectedDays.contains(goal)) {
                    activity.calendarViewModel.selectedDays.add(goal)
                }
                val simpleDateFormat: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd");
                // Both dates must be in yyyy-MM-dd form, since the loop reads the same strings
                // again with LocalDate.parse.
                val startDate = simpleDateFormat.parse(goal.st_date).getTime();
                val endDate = simpleDateFormat.parse(goal.ed_date).getTime();
                val oneDay = 1000 * 60 * 60 * 24
                // rounded so that a daylight saving shift does not drop a day
                val daysDiff = Math.round((endDate - startDate) / oneDay.toDouble()).toInt()

                // The range is inclusive, so dates three days apart give offsets 0 to 3 and file
                // four days, while an end before the start gives a negative diff and an empty
                // loop.
                for (offset in 0..daysDiff) {
                    val currentDate = LocalDate.parse(goal.st_date).plusDays(offset.toLong())
                    if (activity.calendarViewModel.goalsByDate.containsKey(currentDate)) {
                        // An existing day list gains the goal only if the goal is absent, so
                        // repeated snapshots do not duplicate it.
                        activity.calendarViewModel.goalsByDate[currentDate]?.takeIf { !it.contains(goal) }?.add(goal)
                    } else {
                        activity.calendarViewModel.goalsByDate.put(currentDate, mutableListOf(goal))
                    }
                    // Months are keyed by the day's YearMonth string, so a goal that runs across a
                    // month end is listed under both months, once in each.
                    if (activity.calendarViewModel.dayGoals.containsKey(
                            LocalDate.parse(goal.st_date).plusDays(offset.toLong()).yearMonth.toString()
                        )
                    ) {
                        if (! activity.calendarViewModel.dayGoals.get(
                                LocalDate.parse(goal.st_date).plusDays(offset.toLong()).yearMonth.toString()
                            )!!.contains(goal)
                        ) {
                            activity.calendarViewModel.dayGoals.get(
                                (LocalDate.parse(goal.st_date).plusDays(offset.toLong()).yearMonth.toString()
                                        )
                            )?.add(goal)
                        }
                    } else {
                        activity.calendarViewModel.dayGoals.put(
                            LocalDate.parse(goal.st_date).plusDays(offset.toLong()).yearMonth.toString(),
                            mutableListOf(goal)
                        )
                    }
                }
            }
        }
    }
}
