package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AltaNiaBinding

/**
 * Only holds the FeedAdapter and AltaNiaBinding. It defines no bind logic.
 */
class ChatViewHolder(val adapter: FeedAdapter, val binding: AltaNiaBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
