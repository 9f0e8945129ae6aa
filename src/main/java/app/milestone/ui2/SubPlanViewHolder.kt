/*
 * Row holder for PlanListAdapter that keeps its adapter and ActionPlanItemBinding reachable.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionPlanItemBinding

class SubPlanViewHolder(
  val adapter: PlanListAdapter,
  val binding: ActionPlanItemBinding,
) : RecyclerView.ViewHolder(binding.root)
