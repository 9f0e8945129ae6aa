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

/**
 * Success callback for a Firestore write. Positions 1 to 3 grey out and disable the matching check
 * button so it can't be tapped again. Any other position changes no button.
 */
class CategoryResultHandler(
    val position: Int,
    val holder: ChatBinding,
    val context: Context,
    val dialog: BottomSheetHolder
) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        if (position == 1) {
            holder.checkButton1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.checkButton1.isEnabled = false
        } else if (position == 2) {
            holder.checkButton2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.checkButton2.isEnabled = false
        } else if (position == 3) {
            holder.checkButton3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_icon_disable))
            holder.checkButton3.isEnabled = false
        }
        // Runs for every position, including those outside 1 to 3.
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
    override fun invoke(snapshot: QuerySnapshot) {
        val actionPlans = snapshot.toObjects(ActionPlan::class.java)
        if (actionPlans.isEmpty()) {
            saveCategories()
        } else {
            actionPlans.forEachIndexed { index, actionPlan ->
                actionPlanCollection.document(actionPlan.id).delete()
                // Saving starts only when this handler's position is the last category index and
                // the loop is on the last plan. The deletes are issued but not awaited first.
                if (activity.viewModel.categories.lastIndex == position && actionPlans.lastIndex == index) {
                    saveCategories()
                }
            }
        }
    }

    private fun saveCategories() {
        // The stored index follows the adapter's current order, so the third row is written with
        // index 2.
        activity.adapter.currentList.forEachIndexed { index, category ->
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
            // The activity finishes once the last write is issued, without waiting for it. An
            // empty list never finishes.
            if (index == activity.adapter.currentList.lastIndex) {
                activity.finish()
            }
        }
    }
}
