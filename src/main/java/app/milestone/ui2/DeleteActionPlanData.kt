/*
 * Suspends while FireStore deletes the given action plan's data for the given category id.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

class DeleteActionPlanData(val categoryId: String, val actionPlan: ActionPlan) {
    suspend operator fun invoke() {
        FireStore.deleteTestCategoryActionData(categoryId, actionPlan)
    }
}
