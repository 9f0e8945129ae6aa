package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanbeRaBinding

/**
 * Row holder bound to LanbeRaBinding, owned by FeedAdapter.
 */
class ItemViewHolder(
    val owner: FeedAdapter,
    val binding: LanbeRaBinding
) : RecyclerView.ViewHolder(binding.root) {
}
