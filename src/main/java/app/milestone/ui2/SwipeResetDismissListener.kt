/*
 * Puts a swiped row back when its dialog closes: it hides the swipe background, returns the item
 * view to zero offset, redraws the whole action-plan list and then calls onDismiss on the owning
 * adapter's listener.
 */
package app.milestone.ui2

import android.content.DialogInterface
import android.view.View
import app.milestone.ui2.ItemHolder
import app.milestone.ui2.ActionPlanAdapter2
import app.milestone.ui2.TodoCategoryAdapter

class SwipeResetDismissListener(private val actionViewHolder: ItemHolder,
                           private val adapter: ActionPlanAdapter2,
private val owner: TodoCategoryAdapter) : DialogInterface.OnDismissListener{

    override fun onDismiss(dialog: DialogInterface?) {
        actionViewHolder.binding.swipeBackground.visibility = View.INVISIBLE
        actionViewHolder.itemView.translationX = 0f
        adapter.notifyDataSetChanged()
        owner.listener.onDismiss()
    }

}
