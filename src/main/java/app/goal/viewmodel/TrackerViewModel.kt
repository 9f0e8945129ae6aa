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

    /**
     * Sizes of the lists above, set once every plan is sorted; totalCount is completed plus
     * pending. The result card reads them as success, failure and not-attained counts.
     */
    val todayCount = f0_2<Int>(0)
    val pendingCount = f0_2<Int>(0)
    val completedCount = f0_2<Int>(0)
    val totalCount = f0_2<Int>(0)

    /** The result card's title and text, after the largest of the three counts. */
    val resultTitle = f0_2<String>("")
    val resultDescription = f0_2<String>("")
}
