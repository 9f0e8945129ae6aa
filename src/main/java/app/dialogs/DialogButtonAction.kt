package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.milestone.ui2.ActionPlanAdapter2
import app.milestone.ui2.CategoryViewHolder
import app.milestone.ui2.ItemHolder
import app.milestone.ui2.TodoCategoryAdapter

/**
 * The "no" button of the delete confirmation a left swipe on a plan row opens: the plan stays,
 * the row loses its delete mark and goes back to rest, and the dialog closes (its dismiss
 * listener then redraws the category list).
 */
class DialogButtonAction(
    val presenter: TodoCategoryAdapter,
    val planAdapter: ActionPlanAdapter2,
    val holder: ItemHolder,
    val dialog: AlertDialog,
    val viewHolder: RecyclerView.ViewHolder,
    val host: CategoryViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.binding.deleteOverlay.visibility = View.GONE
        viewHolder.itemView.translationX = 0f
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            planAdapter.notifyItemChanged(position)
        }
        dialog.dismiss()
    }
}
