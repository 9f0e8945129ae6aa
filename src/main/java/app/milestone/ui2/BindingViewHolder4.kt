package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import databinding.GoalResultItemBinding2

/**
 * Keeps its TodoGoalAdapter alongside the row's generated binding.
 */
class BindingViewHolder4(
        val adapter: TodoGoalAdapter,
        val binding: GoalResultItemBinding2) : RecyclerView.ViewHolder(
        binding.root)
