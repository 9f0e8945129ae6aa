/*
 * View holder keeping a spent-time item binding and the FeedAdapter owning it.
 */
package app.milestone.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpentTimeBinding

class ItemBindingHolder(val owner: FeedAdapter, val binding: SpentTimeBinding):RecyclerView.ViewHolder(binding.root)
