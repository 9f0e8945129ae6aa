/*
 * Row holder for CalendarListAdapter that keeps only its owner and the ExternalEventsBinding.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExternalEventsBinding

class ActionPlanViewHolder(
    val owner: CalendarListAdapter,
    val binding: ExternalEventsBinding
) : RecyclerView.ViewHolder(binding.root) {

}
