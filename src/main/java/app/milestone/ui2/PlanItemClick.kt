package app.milestone.ui2

import android.content.Intent
import android.view.View
import adapters.PlanUncheckTask
import k4.c_2 as AppHelper
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Argument order picks type: plan then tracker gives 0, tracker then plan gives 1.
 */
class PlanItemClick : Function1<View, Unit> {
    // 0 runs the plan job in the background, 1 opens the plan editor
    val type: Int
    val plan: ActionPlan
    val tracker: PlanListAdapter

    constructor(plan: ActionPlan, tracker: PlanListAdapter) {
        type = 0
        this.plan = plan
        this.tracker = tracker
    }

    constructor(
        tracker: PlanListAdapter,
        plan: ActionPlan
    ) {
        type = 1
        this.tracker = tracker
        this.plan = plan
    }

    override fun invoke(p0: View) {
        when (type) {
            0 -> {
                // Runs a PlanUncheckTask for this plan and tracker in a new background scope.
                CoroutineScope(Dispatchers.IO).launch(block = PlanUncheckTask(plan, tracker, null))
            }

            else -> {
                // Both casts throw ClassCastException unless the listener is an AppHelper
                // held by a AltaNiaDetailActivity.
                val listener = tracker.payload as AppHelper
                val selectedDate = tracker.colorType
                val activity = listener.c_4 as AltaNiaDetailActivity
                val intent = Intent(activity, CategoryActionEditActivity::class.java)
                intent.putExtra("date", selectedDate)
                intent.putExtra("item", plan)
                intent.putExtra("edit", "edit")
                intent.putExtra("color", plan.color)
                // Going through activityResultLauncher lets the activity receive the editor's result.
                activity.activityResultLauncher.launch(intent)
            }
        }
    }
}
