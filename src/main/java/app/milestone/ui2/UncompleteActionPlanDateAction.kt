/*
 * Reverses a completion by removing dateItem's colorType from the plan's cplt_dates and then
 * joining the Firestore update of that list.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

class UncompleteActionPlanDateAction(
    private val plan: ActionPlan,
    private val dateItem: PlanListAdapter
) {
    suspend operator fun invoke() {
            plan.cplt_dates.remove(dateItem.colorType)
            FireStore.updateActionPlan(plan.cplt_dates, plan).join()
    }
}
