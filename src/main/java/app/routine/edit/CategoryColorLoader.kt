/*
 * Waits for the view model's load job, selects the category whose id matches the plan's
 * category_id, then copies that category's color into color.
 */
package app.routine.edit

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity

suspend fun CategoryColorLoader(activity: CategoryActionEditActivity, plan: ActionPlan) {

    activity.viewModel.also { vm ->

        vm.loadJob.join()

        vm.categories.firstOrNull {
            it.id == plan.category_id
        }?.also {
            vm.selectedCategory.value = it
        }

        // If nothing matched, the earlier selection is kept, and a null selection throws here.
        vm.color.value = vm.selectedCategory.value!!.color
    }
}
