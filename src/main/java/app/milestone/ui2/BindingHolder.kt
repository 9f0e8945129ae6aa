/*
 * View holder pairing an inflated plan item binding with its owning ActionPlanAdapter.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlanItemBinding

class BindingHolder(val owner: ActionPlanAdapter, val binding: PlanItemBinding) :
    RecyclerView.ViewHolder(binding.root)
