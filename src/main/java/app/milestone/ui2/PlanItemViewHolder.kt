package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyTimeEntryBinding

/**
 * Row holder for one daily-care time entry (FeedAdapter viewType 4), kept next to its adapter.
 */
class PlanItemViewHolder(
    val adapter: FeedAdapter,
    val binding: DailyTimeEntryBinding
) : RecyclerView.ViewHolder(binding.root)
