package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatBotSavedMsgItemBinding

/**
 * Keeps the owning FeedAdapter next to the binding; itemView is the binding's root.
 */
class AdapterBindingViewHolder(
    val adapter: FeedAdapter,
    val binding: ChatBotSavedMsgItemBinding
) : RecyclerView.ViewHolder(binding.root)
