/*
 * Passes the category id and action plan to the view model's repository deletion call.
 */
package app.routine.edit

import com.brivotra.android.milestone.model.ActionPlan

suspend fun ActionDataDeleter(viewModel: ActionEditViewModel, categoryId: String, value: ActionPlan) {

    viewModel.repository.deleteCategoryActionData(categoryId, value)
}
