package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GoalItemBinding3

/**
 * Keeps its TodoGoalAdapter alongside the row's generated binding.
 */
class BindingViewHolder4(
        val adapter: TodoGoalAdapter,
        val binding: GoalItemBinding3) : RecyclerView.ViewHolder(
        binding.root)
