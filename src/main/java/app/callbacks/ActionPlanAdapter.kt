package app.callbacks

import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity

/**
 * Success callback for the viewed user's action_plan_list read (mode 0): the plans become the
 * screen's scheduleList, which tells whether the schedule is empty.
 */
class ActionPlanAdapter(
    private val activity: UsersScheduleDetailInfoActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val plans = (result as QuerySnapshot).toObjects(ActionPlan::class.java)
        activity.viewModel.scheduleList.clear()
        activity.viewModel.scheduleList.addAll(plans)
    }
}
