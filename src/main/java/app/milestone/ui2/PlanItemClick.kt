package app.milestone.ui2

import android.content.Intent
import android.view.View
import app.listeners.PlanEditCallback
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity

/**
 * Argument order picks type: plan then tracker gives 0, tracker then plan gives 1.
 */
class PlanItemClick : Function1<View, Unit> {
    // 0 runs the plan job in the background, 1 opens the plan editor
    val type: Int
    val plan: ActionPlan
    val tracker: ActionPlanAdapter

    constructor(plan: ActionPlan, tracker: ActionPlanAdapter) {
        type = 0
        this.plan = plan
        this.tracker = tracker
    }

    constructor(
        tracker: ActionPlanAdapter,
        plan: ActionPlan
    ) {
        type = 1
        this.tracker = tracker
        this.plan = plan
    }

    override fun invoke(p0: View) {
        when (type) {
            0 -> {
                // Passes a ChatResponseHandler for this plan and tracker to yg.l0_2.x.
                yg.l0_2.x(
                    yg.l0_2.b(yg.t0_2.d),
                    null,
                    null,
                    ChatResponseHandler(plan, tracker, null),
                    3
                )
            }

            else -> {
                // Both casts throw ClassCastException unless the listener is a PlanEditCallback
                // held by a AltaNiaDetailActivity.
                val listener = tracker.listener as PlanEditCallback
                val selectedDate = tracker.selectedDate
                val activity = listener.activity as AltaNiaDetailActivity
                val intent = Intent(activity, CategoryActionEditActivity::class.java)
                intent.putExtra("date", selectedDate)
                intent.putExtra("item", plan)
                intent.putExtra("edit", "edit")
                intent.putExtra("color", plan.color)
                // Going through editLauncher lets the activity receive the editor's result.
                activity.editLauncher.launch(intent)
            }
        }
    }
}
