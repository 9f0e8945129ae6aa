/*
 * Runs the deletion of one action plan off the main thread and then updates the list rows that
 * showed it. The single run method finishes the deletion before touching any view, and then
 * refreshes either the plan's own row or its category row.
 */
package app.milestone.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.LoadingDialog
import com.brivotra.android.milestone.model.ActionPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionPlanUpdateCoroutine(val dialog: LoadingDialog,
                                val holder: ItemHolder, val adapter: ActionPlanAdapter2,
                                val viewHolder: RecyclerView.ViewHolder,
                                val itemHolder: CategoryViewHolder,
                                val recyclerAdapter: TodoCategoryAdapter,
                                val planId: String,
                                val plan: ActionPlan) {
    suspend fun run() {
        val save = CoroutineScope(Dispatchers.IO).launch { DeleteActionPlanData(planId, plan)() }
        // join suspends until the IO job completes, so dismissing the dialog and redrawing rows
        // never happen before DeleteActionPlanData has returned.
        save.join()
        dialog.dismiss()
        holder.binding.savingIndicator.visibility = View.INVISIBLE
        // With more than one entry only this plan's row is redrawn. Otherwise the category row is
        // set to a zero count. The cast throws if viewHolder is not an ItemHolder.
        if(adapter.currentList.size > 1) {
            adapter.notifyItemChanged((viewHolder as ItemHolder).absoluteAdapterPosition)
        } else {
            itemHolder.binding.countText.text = "0 task"
            recyclerAdapter.notifyItemChanged(itemHolder.absoluteAdapterPosition)
        }
    }
}
