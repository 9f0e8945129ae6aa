/*
 * Holds a category item binding together with the list adapter that created it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding

class BindingViewHolder2(val owner: PlanListAdapter, val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
