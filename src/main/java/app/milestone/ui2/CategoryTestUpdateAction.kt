package app.milestone.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.LoadingDialog
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore

/**
 * Saves a plan that the caller has closed the day before the selected date (its ed_date), then,
 * once the write has finished, closes the loading dialog, hides the row's saving indicator and
 * redraws the row.
 */
class CategoryTestUpdateAction(
    val uid: String,
    val plan: ActionPlan,
    val holder: ItemHolder,
    val dialog: LoadingDialog,
    val adapter: ActionPlanAdapter2,
    val viewHolder: RecyclerView.ViewHolder
) {
    suspend fun run() {
        FireStore.updateCategoryTestActionData(uid, plan).join()
        dialog.dismiss()
        holder.binding.savingIndicator.visibility = View.INVISIBLE
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
    }
}
