/*
 * Holds the plan list adapter and an action plan item binding for one row.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseActionPlanItemBinding

class BindingViewHolder6(
    val adapter: PlanListAdapter,
    val binding: BaseActionPlanItemBinding
) : RecyclerView.ViewHolder(binding.root)
