/*
 * Holds a TimeInputBaseBinding row together with the FeedAdapter that created it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeInputBaseBinding

class BoundViewHolder(
    val adapter: FeedAdapter, val binding: TimeInputBaseBinding,
) : RecyclerView.ViewHolder(binding.root)
