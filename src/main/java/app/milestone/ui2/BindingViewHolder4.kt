package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import databinding.GoalResultItemBinding2

/**
 * Keeps its ChatListAdapter alongside the row's generated binding.
 */
class BindingViewHolder4(
        val adapter: ChatListAdapter,
        val binding: GoalResultItemBinding2) : RecyclerView.ViewHolder(
        binding.root)
