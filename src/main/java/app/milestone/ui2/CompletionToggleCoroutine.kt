package app.milestone.ui2

import android.widget.CompoundButton
import app.callbacks.GoalPlanComparator
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

class CompletionToggleCoroutine(
    private val plan: ActionPlan,
    private val adapter: PlanListAdapter,
    private val checkBox: CompoundButton
) {
    /**
     * The order is: record the date, wait for the Firestore update to finish, then check the box
     * and re-sort. The cast throws if payload is not a String.
     */
    suspend operator fun invoke() {
        plan.cplt_dates.add(adapter.payload as String)
        FireStore.updateActionPlan(
            plan.cplt_dates, plan
        ).join()

        checkBox.isChecked = true

        // The list is reversed before a stable sort, so items that compare equal end up in reverse
        // of their current order.
        val cx = adapter.currentList.toMutableList().reversed()

        adapter.submitList(
            cx.sortedWith(
                GoalPlanComparator(
                    GoalPlanComparator(GoalPlanComparator(PlanCompletionComparator(adapter, 2), 11), 13),
                    12
                )
            )
        )
    }
}
