/*
 * Does the same as CategoryColorLoader: after loadJob finishes, it selects the plan's category by
 * id and copies that category's color into color.
 */
package app.routine.edit

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

suspend fun CategoryColorRefresher(activity: CategoryActionEditActivity, plan: ActionPlan) {

    activity.viewModel.also { vm ->

        vm.loadJob.join()

        vm.categories.firstOrNull {
            it.id == plan.category_id
        }?.also {
            vm.selectedCategory.value = it
        }

        // With no match and no earlier selection, the force-unwrap throws.
        vm.color.value = vm.selectedCategory.value!!.color
    }
}
