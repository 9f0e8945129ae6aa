/*
 * Reacts to Firestore results. CategoryResultHandler marks a plan suggestion as added once its
 * write succeeds. ActionPlanSnapshotHandler clears a category's queried plans, then rewrites the
 * category list from the edit screen's adapter and closes that screen.
 */
package app.milestone.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.binding.ChatBinding
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.EditCategoryActivity
import ui.widget.BottomSheetHolder

class CategoryResultHandler(
    val position: Int,
    val holder: ChatBinding,
    val context: Context,
    val dialog: BottomSheetHolder
) : (Void?) -> Unit {
    /**
     * Positions 1 to 3 pick the matching add button, which gets the disabled check icon and is
     * disabled. Any other position only dismisses the sheet.
     */
    override fun invoke(result: Void?) {
        if (position == 1) {
            holder.plan1AddButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.plan1AddButton.isEnabled = false
        } else if (position == 2) {
            holder.plan2AddButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.plan2AddButton.isEnabled = false
        } else if (position == 3) {
            holder.plan3AddButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.plan3AddButton.isEnabled = false
        }
        dialog.dismiss()
    }
}

/**
 * Deletes the queried action plans and writes every category back with its list position;
 * the activity closes once the last category has been written.
 */
class ActionPlanSnapshotHandler(
    val activity: EditCategoryActivity,
    val categoryCollection: CollectionReference,
    val actionPlanCollection: CollectionReference,
    val position: Int
) : (QuerySnapshot) -> Unit {
    /**
     * Each query document is mapped to an ActionPlan. With no plans, categories are saved at once,
     * since the loop below would never reach its save call.
     */
    override fun invoke(snapshot: QuerySnapshot) {
        val actionPlans = snapshot.toObjects(ActionPlan::class.java)
        if (actionPlans.isEmpty()) {
            saveCategories()
        } else {
            actionPlans.forEachIndexed { index, actionPlan ->
                actionPlanCollection.document(actionPlan.id).delete()
                // Saving starts only when this handler's position is the last selected id's index and
                // the loop is on the last plan. The deletes are issued but not awaited first.
                if (activity.viewModel.selectedIds.lastIndex == position && actionPlans.lastIndex == index) {
                    saveCategories()
                }
            }
        }
    }

    private fun saveCategories() {
        // The written index is the category's place in the adapter list, so the current on-screen
        // order is persisted. Each set replaces the whole document with these six fields.
        activity.colorAdapter.currentList.forEachIndexed { index, category ->
            category as Category
            categoryCollection.document(category.id).set(
                mapOf(
                    "title" to category.title,
                    "id" to category.id,
                    "color" to category.color,
                    "index" to index,
                    "work" to category.work,
                    "public" to category.public
                )
            )
            // The activity finishes right after the last write is issued, without waiting for any
            // of the writes. An empty list never finishes it.
            if (index == activity.colorAdapter.currentList.lastIndex) {
                activity.finish()
            }
        }
    }
}
