package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CalendarItemBaseBinding

/**
 * Row holder for one device calendar (viewType 0 of CalendarListAdapter), kept next to its adapter.
 */
class SubTaskViewHolder(
    val adapter: CalendarListAdapter,
    val binding: CalendarItemBaseBinding
) : RecyclerView.ViewHolder(binding.root)
