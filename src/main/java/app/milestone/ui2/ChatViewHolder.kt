package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithEmptyBinding

/**
 * Only holds the FeedAdapter and ListWithEmptyBinding. It defines no bind logic.
 */
class ChatViewHolder(val adapter: FeedAdapter, val binding: ListWithEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
