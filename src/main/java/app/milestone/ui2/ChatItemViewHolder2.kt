package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GoalListBaseBinding

/**
 * Holds a GoalListBaseBinding; its root is the item view.
 */
class ChatItemViewHolder2(
    val adapter: TodoGoalAdapter,
    val binding: GoalListBaseBinding
) : RecyclerView.ViewHolder(binding.root)
