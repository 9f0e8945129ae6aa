package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.milestone.ui.ActionClickListener
import app.milestone.ui2.ActionPlanAdapter2
import app.milestone.ui2.CategoryViewHolder
import app.milestone.ui2.ItemHolder
import app.milestone.ui2.TodoCategoryAdapter

/**
 * The delete button (btn_no) of the confirmation a left swipe on a plan row opens: the swipe kind
 * of ActionClickListener, which takes these six values, deletes the plan (or ends it the day before
 * the selected date) and closes the dialog.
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
        ActionClickListener(presenter, planAdapter, holder, dialog, viewHolder, host).invoke(view)
    }
}
