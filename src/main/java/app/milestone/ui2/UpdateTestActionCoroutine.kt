/*
 * Saves an action plan's test data for a category, then closes the dialog.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import ui.widget.BottomSheetHolder

suspend fun updateTestAction(
    category: String,
    actionPlan: ActionPlan,
    dialog: BottomSheetHolder
) {
    // Waits for the update before dismissing, so the dialog stays open while it runs.
    FireStore.updateCategoryTestActionData(category, actionPlan).join()
    dialog.dismiss()
}
