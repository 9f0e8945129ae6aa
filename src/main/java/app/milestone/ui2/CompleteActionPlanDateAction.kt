/*
 * Marks an action plan complete by adding dateItem's colorType to the plan's cplt_dates and
 * joining the Firestore update call, then sends TimerService a STOP state.
 */
package app.milestone.ui2

import android.content.Intent
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import com.brivotra.android.milestone.service.TimerService

class CompleteActionPlanDateAction(
    private val plan: ActionPlan,
    private val dateItem: PlanListAdapter,
    private val viewHolder: BindingViewHolder6
) {
    suspend operator fun invoke() {
        plan.cplt_dates.add(dateItem.colorType)

        // The update is joined before the intent is built, so the timer is told to stop only after
        // the update call ends.
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()

        val context = viewHolder.binding.root.context

        val serviceIntent = Intent(context, TimerService::class.java)
        serviceIntent.putExtra("state", "STOP")
        context.startForegroundService(serviceIntent)
    }
}
