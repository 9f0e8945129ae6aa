package app.goal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.ActionPlan

/**
 * State of the tracker screen (TrackerActivity): the user's action plans and the lists that
 * SnapshotListener (code 0) sorts them into: done and not done over the past week, and the plans
 * coming up in the next seven days.
 */
class TrackerViewModel : ViewModel() {
    /** Every plan in `User/{uid}/action_plan_list`. */
    val plans = f0_2<List<ActionPlan>?>()

    /** Plans done on their day of the past week. */
    val completedList = f0_2<ArrayList<ActionPlan>>(arrayListOf())

    /** Plans left undone on their day of the past week ("forgot"). */
    val pendingList = f0_2<ArrayList<ActionPlan>>(arrayListOf())

    /** Plans due from tomorrow to seven days ahead ("coming up"). */
    val todayList = f0_2<ArrayList<ActionPlan>>(arrayListOf())
}
